package com.normezo.pai.ui.history;

import android.content.ComponentCallbacks;

import com.normezo.pai.dto.IHttpUserInfoManager;

import unnamed.AppUtils;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;
import unnamed.Scope3;

/**
 * Resolves the user info manager from the dependency container's root scope for the given
 * component. Each invoke performs a fresh lookup.
 */
public final class UserRepoProvider extends Lambda implements Producer {
    public final ComponentCallbacks receiver$0;
    public final Qualifier qualifier;
    public final Producer parameters;

    public UserRepoProvider(ComponentCallbacks $receiver, Qualifier qualifier, Producer producer) {
        super(0);
        this.receiver$0 = $receiver;
        this.qualifier = qualifier;
        this.parameters = producer;
    }

    @Override
    public final Object invoke() {
        Scope3 scope = AppUtils.getRootScope(AppUtils.getKoin(this.receiver$0));
        return scope.get(Reflection.getOrCreateKotlinClass(IHttpUserInfoManager.class), this.qualifier,
                this.parameters);
    }
}
