/*
 * Holds one date string for a dated data record, and toString renders the record as Gson JSON,
 * including any subclass fields.
 */
package com.normezo.bigdata.statistics.core.entity;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

@Keep
public abstract class AbstractDateData {
    public String date;

    public AbstractDateData(String date) {
        Intrinsics.checkParameterIsNotNull(date, "date");
        this.date = date;
    }

    /**
     * When bit 0 of mask is set, the given date is replaced with an empty string before the null
     * check, so the no-arg constructor's null date becomes an empty string.
     */
    public AbstractDateData(String date, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : date);
    }

    public final String getDate() {
        return this.date;
    }

    public final void setDate(String date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        this.date = date;
    }

    @Override
    public String toString() {
        String json = new Gson().toJson(this);
        Intrinsics.checkExpressionValueIsNotNull(json, "Gson().toJson(this)");
        return json;
    }

    public AbstractDateData() {
        this(null, 1, null);
    }
}
