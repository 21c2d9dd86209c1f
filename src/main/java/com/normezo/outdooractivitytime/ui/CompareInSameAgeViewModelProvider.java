package com.normezo.outdooractivitytime.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel;

import unnamed.AppUtils;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;

/**
 * Factory for the CompareInSameAgeViewModel of the given owner. OutdoorActivity passes itself,
 * with a null qualifier and null parameters.
 */
public final class CompareInSameAgeViewModelProvider extends Lambda implements Producer {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Producer parameters;

    @Override
    public final ViewModel invoke() {
        LifecycleOwner viewModelOwner = this.owner;
        Qualifier viewModelQualifier = this.qualifier;
        Producer viewModelParameters = this.parameters;
        // Owner, qualifier and parameters are passed unchanged to AppUtils.createViewModel.
        return AppUtils.createViewModel(viewModelOwner, Reflection.a(CompareInSameAgeViewModel.class), viewModelQualifier, viewModelParameters);
    }

    public CompareInSameAgeViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Producer parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
