package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.dk2;
import unnamed.ek2;
import unnamed.wi2;

/**
 * Asks the producer for the owner on every invoke instead of holding a store. The producer must
 * return a ViewModelStoreOwner, or the cast throws.
 */
public final class OwnerViewModelStoreProvider extends ek2<ViewModelStore> implements wi2<ViewModelStore> {
    public final wi2 ownerProducer;

    public OwnerViewModelStoreProvider(wi2 producer) {
        super(0);
        this.ownerProducer = producer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        dk2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
