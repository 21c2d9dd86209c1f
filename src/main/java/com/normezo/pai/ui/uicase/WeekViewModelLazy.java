/*
 * Supplies the activity's PaiWeekViewModel on the first access of its lazy delegate by asking
 * Koin's root scope for that class.
 */
package com.normezo.pai.ui.uicase;

import android.content.ComponentCallbacks;

import com.normezo.pai.ui.week.PaiWeekViewModel;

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
        // The activity passes a null qualifier and null parameters, so the unqualified
        // PaiWeekViewModel definition is requested.
        return AppUtils.getKoin(this.callbacks).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PaiWeekViewModel.class), this.qualifier, this.parameters);
    }

    /**
     * The arity 0 passed to Lambda marks this as a no-argument function; callbacks is only used to
     * reach Koin.
     */
    public WeekViewModelLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
