package com.normezo.pai.ui.history;

import android.content.ComponentCallbacks;

import unnamed.AppUtils;
import unnamed.DailyRecordStore;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;
import unnamed.Scope3;

/**
 * Resolves the daily record store from the dependency container's root scope for the given
 * component, with an optional qualifier and parameters.
 */
public final class RepoProvider extends Lambda implements Producer {
    public final ComponentCallbacks receiver$0;
    public final Qualifier qualifier;
    public final Producer parameters;

    public RepoProvider(ComponentCallbacks $receiver, Qualifier qualifier, Producer producer) {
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
