/*
 * Supplies, when invoked, the ViewModelStore of the fragment's host activity, so a view model
 * obtained through it is shared with everything using that activity's store and outlives the
 * fragment.
 */
package com.normezo.heartrate.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   public final Fragment $this_activityViewModels;

   @Override
   public final ViewModelStore invoke() {
      // Throws IllegalStateException while the fragment is detached, so call it only after
      // attachment.
      ComponentActivity activity = this.$this_activityViewModels.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewModelStore store = activity.getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
      return store;
   }

   public ActivityStoreProvider(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }
}
