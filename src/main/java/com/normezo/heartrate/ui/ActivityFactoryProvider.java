/*
 * Supplies, when invoked, the default ViewModelProvider.Factory of the activity that hosts the
 * given fragment, so view models built with it come from the activity's factory rather than the
 * fragment's.
 */
package com.normezo.heartrate.ui;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ActivityFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   public final Fragment $this_activityViewModels;

   @Override
   public final ViewModelProvider.Factory invoke() {
      // requireActivity throws IllegalStateException while the fragment is detached, so invoke
      // this only after attachment.
      ComponentActivity activity = this.$this_activityViewModels.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
      return factory;
   }

   public ActivityFactoryProvider(Fragment fragment) {
      super(0);
      this.$this_activityViewModels = fragment;
   }
}
