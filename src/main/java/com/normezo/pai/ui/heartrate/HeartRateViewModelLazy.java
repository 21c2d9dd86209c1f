/*
 * A zero-argument function that a lazy delegate calls once to build its value. It holds the owner,
 * Koin qualifier and parameter producer until that call.
 */
package com.normezo.pai.ui.heartrate;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import unnamed.AppUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Resolves the heart rate view model bound to the given lifecycle owner.
public final class HeartRateViewModelLazy extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 producer;

    @Override
    public final ViewModel invoke() {
        // Passes qualifier and producer through unchanged. The fragment supplies null for both, so
        // the default binding is used.
        return AppUtils.getViewModel(this.owner, Reflection.getOrCreateKotlinClass(PaiHeartRateViewModel.class), this.qualifier, this.producer);
    }

    public HeartRateViewModelLazy(LifecycleOwner owner, Qualifier qualifier, Function0 producer) {
        // Arity 0 matches Function0.
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.producer = producer;
    }
}
