/*
 * Keeps a lifecycle owner, a Koin qualifier and a parameters producer, and when invoked asks
 * AppUtils.createViewModel for a ShareStepViewModel bound to that owner. StepInfoActivity wraps it
 * in a lazy delegate, so the view model is created when first accessed.
 */
package com.normezo.step.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.step.viewmodel.ShareStepViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ShareStepViewModelProvider extends Lambda implements Function0 {
    public final LifecycleOwner $this_viewModel;
    public final Qualifier $qualifier;
    public final Function0 $parameters;

    public ShareStepViewModelProvider(LifecycleOwner lifecycleOwner, Qualifier qualifier, Function0 producer) {
        super(0);
        this.$this_viewModel = lifecycleOwner;
        this.$qualifier = qualifier;
        this.$parameters = producer;
    }

    @Override
    public final ViewModel invoke() {
        // The Kotlin class reference selects the view model type; StepInfoActivity supplies null
        // as both qualifier and producer.
        return AppUtils.createViewModel(this.$this_viewModel, Reflection.getOrCreateKotlinClass(ShareStepViewModel.class), this.$qualifier, this.$parameters);
    }
}
