/*
 * Gives PaiWeekFragment its PaiWeekViewModel on the first lazy access by requesting it from Koin's
 * root scope, the same lookup the activity-side class of this name makes.
 */
package com.normezo.pai.ui.week;

import android.content.ComponentCallbacks;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class WeekViewModelLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // The null qualifier and null parameters from the fragment select the unqualified
        // definition.
        return AppUtils.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaiWeekViewModel.class), this.qualifier, this.parameters);
    }

    /**
     * callbacks is the fragment and is used only to reach the Koin instance.
     */
    public WeekViewModelLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
