package com.normezo.outdooractivitytime.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel;

import unnamed.AppUtils;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;

/**
 * Same factory shape as OutdoorActivityViewModelProvider. Here the compare fragment passes itself
 * as the owner, with a null qualifier and null parameters.
 */
public final class OutdoorActivityCompareViewModelProvider extends Lambda implements Producer {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Producer parameters;

    @Override
    public final ViewModel invoke() {
        return (ViewModel) AppUtils.createViewModel(this.owner, Reflection.a(OutdoorActivityViewModel.class), this.qualifier, this.parameters);
    }

    public OutdoorActivityCompareViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
