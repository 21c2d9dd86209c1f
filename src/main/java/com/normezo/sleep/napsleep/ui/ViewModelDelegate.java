/*
 * Deferred factory for NapSleepDayFragment's view model. Invoking it asks AppUtils.createViewModel
 * for a NapSleepDayViewModel bound to the stored lifecycle owner, and passes the qualifier and the
 * parameter supplier through unchanged. The fragment wraps it in a Lazy, so it runs once for each
 * fragment.
 */
package com.normezo.sleep.napsleep.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.sleep.napsleep.viewmodel.NapSleepDayViewModel;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelDelegate extends Lambda implements Function0 {
    public final LifecycleOwner owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final ViewModel invoke() {
        return AppUtils.createViewModel(this.owner, Reflection.getOrCreateKotlinClass(NapSleepDayViewModel.class), this.qualifier, this.parameters);
    }

    public ViewModelDelegate(LifecycleOwner owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
