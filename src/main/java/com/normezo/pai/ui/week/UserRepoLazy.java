/*
 * Function0 that PaiWeekFragment wraps in LazyKt.lazy to obtain its IHttpUserInfoManager; the
 * first access runs invoke, and the lazy keeps the result for later reads.
 */
package com.normezo.pai.ui.week;

import android.content.ComponentCallbacks;

import com.normezo.pai.dto.IHttpUserInfoManager;

import unnamed.AppUtils;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

/**
 * Resolves IHttpUserInfoManager for the fragment. Unlike the view model lookups, it goes through
 * the activity-level ("Pai") scope rather than the root scope.
 */
public final class UserRepoLazy extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        // The Koin instance is found from the callbacks object, here the fragment, and
        // AppUtils.getPaiDefinition picks the scope that is searched.
        Scope scope = AppUtils.getPaiDefinition(AppUtils.getKoin(this.callbacks));
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // The fragment passes a null qualifier and null parameters, so the unqualified definition
        // is requested.
        return scope.get(Reflection.getOrCreateKotlinClass(IHttpUserInfoManager.class), qualifier, parameters);
    }

    /**
     * The arity 0 passed to Lambda marks this as a no-argument function.
     */
    public UserRepoLazy(ComponentCallbacks callbacks, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.callbacks = callbacks;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
