/*
 * Gson TypeToken that carries the HmSummary type for parsing in HmSummaryConvert.toHmSummary.
 */
package com.normezo.activitydata.dc.local.convert;

import com.normezo.activitydata.dc.dto.HmSummary;

import com.google.gson.reflect.TypeToken;

public final class HmSummaryConvert$$special$$inlined$fromJson$1 extends TypeToken<HmSummary> {}
