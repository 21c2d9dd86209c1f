/*
 * Supplies the ISharedPref instance behind a Kotlin lazy property. Each invoke reaches the Koin
 * instance from the stored callbacks and takes the pai scope from it through AppUtils. It then
 * requests ISharedPref with the stored qualifier and parameter producer. Caching is left to the
 * Lazy that wraps this function.
 */
package com.normezo.pai.view;

import android.content.ComponentCallbacks;

import unnamed.AppUtils;
import unnamed.ISharedPref;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

/**
 * Function0 that gets ISharedPref from the pai scope of the Koin instance reached through the given
 * callbacks.
 */
public final class PaiGuidePopupFragment$DependencyResolver extends Lambda implements Function0 {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Function0 producer;

    @Override
    public final Object invoke() {
        Scope paiDefinition = AppUtils.getPaiDefinition(AppUtils.getKoin(this.callbacks));
        Qualifier qualifier = this.qualifier;
        Function0 producer = this.producer;
        return paiDefinition.get(Reflection.getOrCreateKotlinClass(ISharedPref.class), qualifier, producer);
    }

    public PaiGuidePopupFragment$DependencyResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Function0 producer) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.producer = producer;
    }
}
