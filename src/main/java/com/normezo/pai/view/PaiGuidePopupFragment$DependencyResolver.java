package com.normezo.pai.view;

import android.content.ComponentCallbacks;

import unnamed.AppUtils;
import unnamed.ISharedPref;
import unnamed.KoinScope;
import unnamed.Lambda;
import unnamed.Producer;
import unnamed.Qualifier;
import unnamed.Reflection;

/**
 * Producer that gets ISharedPref from the pai scope of the Koin instance reached through the given
 * callbacks.
 */
public final class PaiGuidePopupFragment$DependencyResolver extends Lambda implements Producer {
    public final ComponentCallbacks callbacks;
    public final Qualifier qualifier;
    public final Producer producer;

    @Override
    public final Object invoke() {
        KoinScope paiDefinition = AppUtils.getPaiDefinition(AppUtils.getKoin(this.callbacks));
        Qualifier qualifier = this.qualifier;
        Producer producer = this.producer;
        // The fragment passes null for both the qualifier and the parameter producer.
        return paiDefinition.get(Reflection.a(ISharedPref.class), qualifier, producer);
    }

    public PaiGuidePopupFragment$DependencyResolver(ComponentCallbacks componentCallbacks, Qualifier qualifier, Producer producer) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.callbacks = componentCallbacks;
        this.qualifier = qualifier;
        this.producer = producer;
    }
}
