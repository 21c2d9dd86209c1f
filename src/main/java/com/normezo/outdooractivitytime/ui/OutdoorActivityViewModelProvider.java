/*
 * Builds an OutdoorActivityViewModel for the owner captured at construction by handing owner,
 * qualifier and parameters to AppUtils.createViewModel; OutdoorActivity wraps it in a Lazy that it
 * reads once during onCreate.
 */
package com.normezo.outdooractivitytime.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.outdooractivitytime.viewmodel.OutdoorActivityViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class OutdoorActivityViewModelProvider extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        // Qualifier and parameters are passed on unchanged; OutdoorActivity gives null for both.
        return (ViewModel) AppUtils.createViewModel(this.owner, Reflection.getOrCreateKotlinClass(OutdoorActivityViewModel.class), this.qualifier, this.parameters);
    }

    public OutdoorActivityViewModelProvider(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
