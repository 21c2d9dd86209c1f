/*
 * Supplies, when invoked, the ViewModelStore of whatever owner the wrapped producer returns; the
 * result is cast to ViewModelStoreOwner, so a producer returning anything else causes a
 * ClassCastException.
 */
package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class OwnerStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Function0 $ownerProducer;

   @Override
   public final ViewModelStore invoke() {
      // The producer is called again on every invoke.
      ViewModelStore store = ((ViewModelStoreOwner)this.$ownerProducer.invoke()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
      return store;
   }

   public OwnerStoreProvider(Function0 ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }
}
