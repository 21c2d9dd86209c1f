package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Producer;

/**
 * Asks the producer for its owner on each invoke and returns that owner's store. The owner must be
 * a ViewModelStoreOwner, or the cast fails.
 */
public final class OwnerStoreProvider extends Lambda<ViewModelStore> implements Producer<ViewModelStore> {
   public final Producer $ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      ViewModelStore store = ((ViewModelStoreOwner)this.$ownerProducer.invoke()).getViewModelStore();
      Intrinsics.b(store, "ownerProducer().viewModelStore");
      return store;
   }

   public OwnerStoreProvider(Producer ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }
}
