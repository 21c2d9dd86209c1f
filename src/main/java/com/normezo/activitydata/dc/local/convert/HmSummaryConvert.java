/*
 * Room type converter between HmSummary and its JSON string, using the shared Gson instance from
 * GsonExtKt. Both directions catch any Throwable and log it under the tag with a message supplier.
 * They then return null, so a bad value does not fail the database read or write.
 */
package com.normezo.activitydata.dc.local.convert;

import androidx.room.TypeConverter;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;

import kotlin.jvm.functions.Function0;
import unnamed.LogKt;

public final class HmSummaryConvert {

    public final String tag;

    public HmSummaryConvert() {
        tag = "Activity_Data_HmSummaryConvert";
    }

    @TypeConverter
    public final HmSummary toHmSummary(String jsonStr) {
        HmSummary summary = null;
        try {
            // The TypeToken subclass gives Gson the target type, and a null column returns null
            // without parsing.
            summary = jsonStr != null
                    ? GsonExtKt.getGson().fromJson(jsonStr, new HmSummaryConvert$$special$$inlined$fromJson$1().getType())
                    : null;
        } catch (Throwable t) {
            // The message embeds the raw JSON, so the log shows the input that failed.
            Function0<String> message = () -> "Covert summary error : " + jsonStr;
            // mask 2: the second argument takes its default value
            LogKt.e(tag, null, t, message, 2);
        }
        return summary;
    }

    @TypeConverter
    public final String toHmSummaryJson(HmSummary summary) {
        String json = null;
        try {
            json = GsonExtKt.toJsonStr(summary);
        } catch (Throwable t) {
            LogKt.e(tag, null, t, HmSummaryConvert$toHmSummaryJson$2$1.INSTANCE, 2);
        }
        return json;
    }


}
