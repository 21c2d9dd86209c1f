package com.normezo.heartrate.ui;

import androidx.lifecycle.Observer;

import unnamed.GeneratedMarker;
import unnamed.Lambda;
import unnamed.LogKt;
import unnamed.Producer;
import unnamed.SummaryData;

/**
 * Only logs each value. Any value that is not a SummaryData makes the cast throw
 * ClassCastException before anything is logged.
 */
@GeneratedMarker
public final class RawValueObserver<T> implements Observer<T> {
   @Override
   public final void onChanged(T value) {
      final SummaryData data = (SummaryData)value;
      final class SummaryMessage extends Lambda<String> implements Producer<String> {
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
