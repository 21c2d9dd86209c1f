/*
 * Builds a ParamsHolder count event from an id, an optional string value, string extras and a
 * real-time flag, using chained setters that each return this builder. The value starts as null
 * and stays null unless setValue is called. build() copies id, value, extras and realTimeRecord
 * into a fresh ParamsHolder on every call.
 */
package com.normezo.mifit.analytics.builder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;

import unnamed.ParamsHolder;

public class CountEventBuilder implements EventBuilder<ParamsHolder> {

    public String id;
    public boolean anonymous = true;

    /**
     * 已弃用，构建事件时不再使用
     */
    public boolean identified = false;

    public boolean realTimeRecord = false;

    public Map<String, String> extras = new HashMap<>();
    public String value;

    public CountEventBuilder(@NonNull String id) {
        this.id = id;
    }

    /**
     * The pair is skipped when either the key or the value is null; a repeated key replaces the
     * earlier entry.
     */
    public CountEventBuilder addExtra(@Nullable String key, @Nullable String value) {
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
    public String getValue() {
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
     * A null or empty argument leaves extras untouched; otherwise all entries are merged in, and
     * incoming keys overwrite existing ones without any null check.
     */
    public CountEventBuilder putExtras(@Nullable Map<String, String> extras) {
        if (extras != null && !extras.isEmpty()) {
            this.extras.putAll(extras);
        }
        return this;
    }

    /**
     * Accepts null, which clears any value set before and makes build() emit a null value.
     */
    public CountEventBuilder setValue(@Nullable String value) {
        this.value = value;
        return this;
    }

    @Deprecated
    public CountEventBuilder setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    @Deprecated
    public CountEventBuilder setIdentified(boolean identified) {
        this.identified = identified;
        return this;
    }

    public CountEventBuilder setRealTimeRecord(boolean realTimeRecord) {
        this.realTimeRecord = realTimeRecord;
        return this;
    }

    @NonNull
    @Override
    public ParamsHolder build() {
        ParamsHolder event = new ParamsHolder();
        event.name = id;
        event.value = value;
        // The event shares this builder's map rather than a copy, so later addExtra or putExtras
        // calls change the built event too.
        event.extras = extras;
        event.realTimeRecord = realTimeRecord;
        return event;
    }

}
