package com.normezo.heartrate.ui;

import androidx.fragment.app.Fragment;

import unnamed.Lambda;
import unnamed.Producer;

/**
 * Returns the given fragment itself, used as the owner that scopes view models.
 */
public final class FragmentProvider extends Lambda<Fragment> implements Producer<Fragment> {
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
