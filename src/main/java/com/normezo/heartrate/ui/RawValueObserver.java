package com.normezo.heartrate.ui;

import androidx.lifecycle.Observer;

import kotlin.Metadata;
import kotlin.jvm.internal.Lambda;
import unnamed.LogKt;
import kotlin.jvm.functions.Function0;
import unnamed.HeartRateStats;

/**
 * Only logs each value. Any value that is not a HeartRateStats makes the cast throw
 * ClassCastException before anything is logged.
 */
@Metadata
public final class RawValueObserver<T> implements Observer<T> {
   @Override
   public final void onChanged(T value) {
      final HeartRateStats data = (HeartRateStats)value;
      final class SummaryMessage extends Lambda<String> implements Function0<String> {
         @Override
         public final String invoke() {
            return data.toString();
         }

         SummaryMessage() {
            super(0);
         }
      }
      LogKt.logDebug("HeartRateMonthDetailFragment", new SummaryMessage());
   }
}
