package com.normezo.step.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.step.viewmodel.StepCompareViewModel;

import unnamed.AppUtils;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;

/**
 * Supplies the StepCompareViewModel for the lazy delegate in StepCompareFragment.
 */
public final class ViewModelInitializer extends Lambda implements Producer {
    public final Qualifier qualifier;
    public final LifecycleOwner owner;
    public final Producer parameters;

    public ViewModelInitializer(LifecycleOwner viewModelStoreOwner, Qualifier qualifier, Producer producer) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.owner = viewModelStoreOwner;
        this.qualifier = qualifier;
        this.parameters = producer;
    }

    @Override
    public final ViewModel invoke() {
        LifecycleOwner viewModelStoreOwner = this.owner;
        Qualifier qualifier = this.qualifier;
        Producer producer = this.parameters;
        return AppUtils.getViewModel(viewModelStoreOwner, Reflection.getOrCreateKotlinClass(StepCompareViewModel.class), qualifier, producer);
    }
}
