/*
 * Creates a CompareInSameAgeViewModel on demand for the lifecycle owner, qualifier and parameters
 * captured at construction. Nothing is built until invoke runs, which lets a lazy delegate put off
 * creation until the view model is first read.
 */
package com.normezo.outdooractivitytime.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.outdooractivitytime.viewmodel.CompareInSameAgeViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class CompareInSameAgeViewModelProvider extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        LifecycleOwner viewModelOwner = this.owner;
        Qualifier viewModelQualifier = this.qualifier;
        Function0 viewModelParameters = this.parameters;
        // No result is kept here, so each invoke asks AppUtils again; callers wrap the provider in
        // a Lazy to keep one instance.
        return AppUtils.createViewModel(viewModelOwner, Reflection.getOrCreateKotlinClass(CompareInSameAgeViewModel.class), viewModelQualifier, viewModelParameters);
    }

    public CompareInSameAgeViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
