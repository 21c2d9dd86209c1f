package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

/**
 * Asks the producer for the owner on every invoke instead of holding a store. The producer must
 * return a ViewModelStoreOwner, or the cast throws.
 */
public final class OwnerViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 ownerProducer;

    public OwnerViewModelStoreProvider(Function0 producer) {
        super(0);
        this.ownerProducer = producer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
