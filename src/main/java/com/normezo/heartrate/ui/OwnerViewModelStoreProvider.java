package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.dk2;
import unnamed.ek2;
import unnamed.wi2;

/**
 * Asks the producer for its owner at each invoke. A result that is not a ViewModelStoreOwner
 * throws ClassCastException.
 */
public final class OwnerViewModelStoreProvider extends ek2<ViewModelStore> implements wi2<ViewModelStore> {
    public final wi2 ownerProducer;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        dk2.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public OwnerViewModelStoreProvider(wi2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
