/*
 * Provides the lazy IHttpUserInfoManager for PAIHistoryFragment. invoke resolves it from the root
 * scope of the Koin instance that belongs to the receiver, passing the qualifier and parameter
 * producer unchanged. The fragment calls it during its own constructor, with null for both
 * arguments.
 */
package com.normezo.pai.ui.history;

import android.content.ComponentCallbacks;

import com.normezo.pai.dto.IHttpUserInfoManager;

import unnamed.AppUtils;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class UserRepoProvider extends Lambda implements Function0 {
    public final ComponentCallbacks receiver$0;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public UserRepoProvider(ComponentCallbacks $receiver, Qualifier qualifier, Function0 producer) {
        super(0);
        this.receiver$0 = $receiver;
        this.qualifier = qualifier;
        this.parameters = producer;
    }

    /**
     * LazyKt.lazy calls this once, on the first getValue, and keeps the result.
     */
    @Override
    public final Object invoke() {
        Scope scope = AppUtils.getRootScope(AppUtils.getKoin(this.receiver$0));
        return scope.get(Reflection.getOrCreateKotlinClass(IHttpUserInfoManager.class), this.qualifier,
                this.parameters);
    }
}
