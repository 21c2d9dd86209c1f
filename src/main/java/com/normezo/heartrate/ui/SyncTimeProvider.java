/*
 * Shared singleton that reads the sync time Calendar from the platform config on each invoke. The
 * fragment's lazy calls it once and treats a null result as no sync time.
 */
package com.normezo.heartrate.ui;

import java.util.Calendar;

import unnamed.CommonUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SyncTimeProvider extends Lambda<Calendar> implements Function0<Calendar> {

   public static final SyncTimeProvider INSTANCE = new SyncTimeProvider();

   public SyncTimeProvider() {
      super(0);
   }

   @Override
   public final Calendar invoke() {
      return CommonUtilsKt.getPlatformConfig().getSyncTime();
   }
}
