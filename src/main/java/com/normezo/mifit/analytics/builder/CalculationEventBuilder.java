/*
 * Collects an event id, a numeric value, optional string extras and a real-time flag through
 * chained setters, then copies them into a new CalculationEvent on build(). Each setter returns
 * the same builder so calls can be chained. build() may be called at any point and reads only id,
 * value, extras and realTimeRecord.
 */
package com.normezo.mifit.analytics.builder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import unnamed.CalculationEvent;

public class CalculationEventBuilder implements EventBuilder<CalculationEvent> {

    public String id;
    public long value;
    public boolean anonymous = true;

    /**
     * 已弃用，构建事件时不再使用
     */
    public boolean identified = false;

    public boolean realTimeRecord = false;

    public Map<String, String> extras = new HashMap<>();

    public CalculationEventBuilder(@NonNull String id, long value) {
        this.id = id;
        this.value = value;
    }

    /**
     * A pair with a null key or a null value is silently dropped; a repeated key overwrites the
     * earlier value because extras is a HashMap.
     */
    public CalculationEventBuilder addExtra(@Nullable String key, @Nullable String value) {
        if (key != null && value != null) {
            extras.put(key, value);
        }
        return this;
    }

    @VisibleForTesting
    public Map<String, String> getExtras() {
        return extras;
    }

    @VisibleForTesting
    public String getId() {
        return id;
    }

    @VisibleForTesting
    public long getValue() {
        return value;
    }

    @VisibleForTesting
    public boolean isAnonymous() {
        return anonymous;
    }

    @VisibleForTesting
    public boolean isRealTimeRecord() {
        return realTimeRecord;
    }


    /**
     * A null or empty map is ignored; otherwise every entry is merged in and overwrites existing
     * keys, and unlike addExtra the entries are not checked for null.
     */
    public CalculationEventBuilder putExtras(@Nullable Map<String, String> extras) {
        if (extras != null && !extras.isEmpty()) {
            this.extras.putAll(extras);
        }
        return this;
    }

    @Deprecated
    public CalculationEventBuilder setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    @Deprecated
    public CalculationEventBuilder setIdentified(boolean identified) {
        this.identified = identified;
        return this;
    }

    public CalculationEventBuilder setRealTimeRecord(boolean realTimeRecord) {
        this.realTimeRecord = realTimeRecord;
        return this;
    }

    @NonNull
    @Override
    public CalculationEvent build() {
        CalculationEvent event = new CalculationEvent();
        event.name = id;
        event.value = value;
        // The builder's own map is handed over without a copy, so extras added after build() also
        // appear in the event already built.
        event.extras = extras;
        event.realTimeRecord = realTimeRecord;
        return event;
    }

}
