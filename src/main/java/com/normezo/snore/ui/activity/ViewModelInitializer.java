/*
 * Supplies the lazy value for SnoreMonitorActivity's view model. invoke asks
 * AppUtils.createViewModel for a SnoreMonitorViewModel and passes along the stored lifecycle
 * owner, Koin qualifier and parameter producer.
 */
package com.normezo.snore.ui.activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.snore.ui.viewmodel.SnoreMonitorViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier receiver;
    public final Function0 androidx;

    @Override
    public final ViewModel invoke() {
        return AppUtils.createViewModel(this.owner, Reflection.getOrCreateKotlinClass(SnoreMonitorViewModel.class), this.receiver, this.androidx);
    }

    public ViewModelInitializer(LifecycleOwner owner, Qualifier qualifier, Function0 producer) {
        // The argument 0 gives the lambda an arity of zero, matching Function0.
        super(0);
        this.owner = owner;
        this.receiver = qualifier;
        this.androidx = producer;
    }
}
