package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Producer;

/**
 * Asks ownerProducer for an owner on each call and returns its store. A result that is not a
 * ViewModelStoreOwner fails the cast.
 */
public final class OwnerStoreProducer extends Lambda implements Producer<ViewModelStore> {
    public final Producer $ownerProducer;

    public OwnerStoreProducer(Producer ownerProducer) {
        super(0);
        this.$ownerProducer = ownerProducer;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) this.$ownerProducer.invoke();
        ViewModelStore viewModelStore = viewModelStoreOwner.getViewModelStore();
        Intrinsics.b(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
