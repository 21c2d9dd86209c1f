/*
 * Supplies the StepCompareViewModel for a Kotlin lazy delegate. The fragment creates it with
 * itself as owner, and the first getValue on the lazy calls invoke, which asks
 * AppUtils.getViewModel for a view model of that class. The returned view model is scoped to that
 * owner with the given qualifier and parameter producer.
 */
package com.normezo.step.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.step.viewmodel.StepCompareViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

/**
 * Arity 0, matching Function0, so the lazy can call invoke with no arguments.
 */
public final class ViewModelInitializer extends Lambda implements Function0 {
    public final Qualifier qualifier;
    public final LifecycleOwner owner;
    public final Function0 parameters;

    public ViewModelInitializer(LifecycleOwner viewModelStoreOwner, Qualifier qualifier, Function0 producer) {
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = qualifier;
        this.parameters = producer;
    }

    @Override
    public final ViewModel invoke() {
        LifecycleOwner viewModelStoreOwner = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 producer = this.parameters;
        // The class is always StepCompareViewModel, whatever the owner. StepCompareFragment passes
        // null for both the qualifier and the parameter producer.
        return AppUtils.getViewModel(viewModelStoreOwner, Reflection.getOrCreateKotlinClass(StepCompareViewModel.class), qualifier, producer);
    }
}
