/*
 * A zero-argument function that resolves a DaySleepViewModel for its lifecycle owner through
 * AppUtils.getViewModel, passing along the optional qualifier and producer.
 * SleepChartCompareFragment wraps it in a Kotlin lazy, so it runs on the first getValue and that
 * result is reused afterwards.
 */
package com.normezo.sleep.daysleep.daydetail.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.normezo.sleep.daysleep.daydetail.viewmodel.DaySleepViewModel;

import unnamed.AppUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.internal.Reflection;

public final class ViewModelInvoker extends Lambda implements Function0 {
   @Override
   public final ViewModel invoke() {
      return
              AppUtils.getViewModel
                      (owner, Reflection.getOrCreateKotlinClass(DaySleepViewModel.class), qualifier,  producer);
   }

   public ViewModelInvoker(final LifecycleOwner owner, Qualifier qualifier, final Function0 producer) {
      super(0);
      this.owner = owner;
      this.qualifier = qualifier;
      this.producer = producer;
   }

   /**
    * SleepChartCompareFragment passes itself as owner, with a null qualifier and producer.
    */
   public final LifecycleOwner owner;
   public final Qualifier qualifier;
   public final Function0 producer;
}
