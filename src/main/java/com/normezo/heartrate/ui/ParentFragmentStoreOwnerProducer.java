/*
 * Resolves a ViewModelStore on demand. Each invoke calls the supplied owner producer and returns
 * that owner's store, so view models made through it live in, and are shared with, that owner
 * rather than the caller. The producer's result must implement ViewModelStoreOwner, or the cast
 * throws ClassCastException.
 */
package com.normezo.heartrate.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ParentFragmentStoreOwnerProducer extends Lambda<ViewModelStore>
  implements Function0<ViewModelStore> {

    public final Function0 ownerProducer;

       public ParentFragmentStoreOwnerProducer(Function0 ownerProducer2) {
        super(0);
        this.ownerProducer = ownerProducer2;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkExpressionValueIsNotNull(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
