/*
 * A zero-argument function that a lazy delegate calls once to fetch the week view model. It holds
 * the Android component used to reach Koin, plus an optional qualifier and parameter producer.
 */
package com.normezo.pai.ui.heartrate;

import android.content.ComponentCallbacks;

import com.normezo.pai.ui.week.PaiWeekViewModel;

import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import unnamed.AppUtils;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;

// Resolves the shared week view model from the Koin root scope.
public final class WeekViewModelLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 producer;

    @Override
    public final Object invoke() {
        // Looks up PaiWeekViewModel in the root scope. Unlike HeartRateViewModelLazy, it is not
        // tied to a lifecycle owner, so it returns whatever instance the root scope provides.
        return AppUtils.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaiWeekViewModel.class), this.qualifier, this.producer);
    }

    public WeekViewModelLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 producer) {
        // Arity 0 matches Function0.
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.producer = producer;
    }
}
