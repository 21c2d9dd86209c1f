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
 * Factory for the OutdoorActivityViewModel of the given owner. OutdoorActivity passes itself, with
 * a null qualifier and null parameters, when onCreate runs.
 */
public final class OutdoorActivityViewModelProvider extends Lambda implements Producer {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Producer parameters;

    @Override
    public final ViewModel invoke() {
        return (ViewModel) AppUtils.createViewModel(this.owner, Reflection.a(OutdoorActivityViewModel.class), this.qualifier, this.parameters);
    }

    public OutdoorActivityViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
