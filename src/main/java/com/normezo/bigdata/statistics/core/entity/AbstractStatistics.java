/*
 * Base for a statistics payload that holds a list of dated records of type T, a maximum time value
 * and a timezone ID. toString serializes it through Gson, which writes timezoneId under the JSON
 * key "timezone".
 */
package com.normezo.bigdata.statistics.core.entity;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

@Keep
public abstract class AbstractStatistics<T extends AbstractDateData> {
    public long maxTime;
    @SerializedName("timezone")
    public String timezoneId;
    public List<? extends T> dataArray;

    /**
     * Captures the device's default time zone ID at construction, for example "Europe/Berlin", and
     * starts with an empty list, so neither field starts as null.
     */
    public AbstractStatistics() {
        TimeZone timeZone = TimeZone.getDefault();
        Intrinsics.checkExpressionValueIsNotNull(timeZone, "TimeZone.getDefault()");
        String id = timeZone.getID();
        Intrinsics.checkExpressionValueIsNotNull(id, "TimeZone.getDefault().id");
        this.timezoneId = id;
        this.dataArray = new ArrayList<>();
    }

    /**
     * Returns the stored list itself through a List<T> view, and the cast is unchecked.
     */
    @SuppressWarnings("unchecked")
    public final List<T> getDataArray() {
        return (List<T>) (List) this.dataArray;
    }

    public final long getMaxTime() {
        return this.maxTime;
    }

    public final String getTimezoneId() {
        return this.timezoneId;
    }

    public final void setDataArray(List<? extends T> dataArray) {
        Intrinsics.checkParameterIsNotNull(dataArray, "<set-?>");
        this.dataArray = dataArray;
    }

    public final void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public final void setTimezoneId(String timezoneId) {
        Intrinsics.checkParameterIsNotNull(timezoneId, "<set-?>");
        this.timezoneId = timezoneId;
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }
}
