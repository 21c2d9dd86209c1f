/*
 * Fixed-text message supplier, taking no arguments, for the error log in
 * SleepSummaryConvert.toSleepJson.
 */
package com.normezo.activitydata.dc.local.convert;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SleepSummaryConvert$toSleepJson$2$1 extends Lambda<String> implements Function0<String> {
  /**
   * Nothing is captured, so one shared instance is reused.
   */
  public static final SleepSummaryConvert$toSleepJson$2$1 INSTANCE = new SleepSummaryConvert$toSleepJson$2$1();

  public SleepSummaryConvert$toSleepJson$2$1() {
    // Zero is the lambda's arity.
    super(0);
  }

  @Override
  public final String invoke() {
    return "To summary json error!!";
  }
}
