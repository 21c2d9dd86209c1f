/*
 * Gson type token for ManualSummary, used when parsing stored manual sleep JSON.
 */
package com.normezo.activitydata.dc.flow.convert;

import com.normezo.activitydata.dc.dto.ManualSummary;

import com.google.gson.reflect.TypeToken;

public final class SleepDataEntityConvert$$special$$inlined$fromJson$1 extends TypeToken<ManualSummary> {
}
