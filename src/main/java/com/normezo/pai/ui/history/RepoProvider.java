package com.normezo.pai.ui.history;

import android.content.ComponentCallbacks;

import unnamed.AppUtils;
import unnamed.DailyRecordStore;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.Qualifier;
import unnamed.Reflection;
import unnamed.Scope3;

/**
 * Resolves the daily record store from the dependency container's root scope for the given
 * component, with an optional qualifier and parameters.
 */
public final class RepoProvider extends Lambda implements Function0 {
    public final ComponentCallbacks receiver$0;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public RepoProvider(ComponentCallbacks $receiver, Qualifier qualifier, Function0 producer) {
        super(0);
        this.receiver$0 = $receiver;
        this.qualifier = qualifier;
        this.parameters = producer;
    }

    @Override
    public final Object invoke() {
        Scope3 scope = AppUtils.getRootScope(AppUtils.getKoin(this.receiver$0));
        return scope.get(Reflection.getOrCreateKotlinClass(DailyRecordStore.class), this.qualifier, this.parameters);
    }
}
