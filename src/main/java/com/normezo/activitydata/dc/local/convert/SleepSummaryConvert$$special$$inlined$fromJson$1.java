/*
 * Gson TypeToken that carries the HmSummary.Sleep type for parsing in SleepSummaryConvert.toSleep.
 */
package com.normezo.activitydata.dc.local.convert;

import com.normezo.activitydata.dc.dto.HmSummary;

import com.google.gson.reflect.TypeToken;

public final class SleepSummaryConvert$$special$$inlined$fromJson$1 extends TypeToken<HmSummary.Sleep> {}
