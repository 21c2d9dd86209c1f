/*
 * Room type converter between HmSummary.Sleep and its JSON string, using the shared Gson instance
 * from GsonExtKt. Any Throwable in either direction is logged with a message supplier, and the
 * method returns null instead of failing.
 */
package com.normezo.activitydata.dc.local.convert;

import androidx.room.TypeConverter;

import com.normezo.activitydata.dc.dto.HmSummary;
import com.normezo.activitydata.dc.ext.GsonExtKt;

import kotlin.jvm.functions.Function0;
import unnamed.LogKt;

public final class SleepSummaryConvert {

    public final String tag;

    public SleepSummaryConvert() {
        // This matches HmSummaryConvert's tag, so log lines from both converters share one tag.
        tag = "Activity_Data_HmSummaryConvert";
    }

    @TypeConverter
    public final HmSummary.Sleep toSleep(String jsonStr) {
        HmSummary.Sleep sleep = null;
        try {
            // A null column returns null without calling Gson, and the TypeToken supplies the
            // Sleep type.
            sleep = jsonStr != null
                    ? GsonExtKt.getGson().fromJson(jsonStr, new SleepSummaryConvert$$special$$inlined$fromJson$1().getType())
                    : null;
        } catch (Throwable t) {
            // The raw JSON goes into the message so the log shows what failed.
            Function0<String> message = () -> "Covert summary error : " + jsonStr;
            // mask 2: the second argument takes its default value
            LogKt.e(tag, null, t, message, 2);
        }
        return sleep;
    }

    @TypeConverter
    public final String toSleepJson(HmSummary.Sleep sleep) {
        String json = null;
        try {
            json = GsonExtKt.toJsonStr(sleep);
        } catch (Throwable t) {
            LogKt.e(tag, null, t, SleepSummaryConvert$toSleepJson$2$1.INSTANCE, 2);
        }
        return json;
    }


}
