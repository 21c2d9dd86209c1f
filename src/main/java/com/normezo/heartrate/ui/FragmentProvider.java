/*
 * Returns the fragment it was built with on every invoke, serving as the owner producer whose
 * store OwnerStoreProvider reads.
 */
package com.normezo.heartrate.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
   public final Fragment $this_viewModels;

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }
}
