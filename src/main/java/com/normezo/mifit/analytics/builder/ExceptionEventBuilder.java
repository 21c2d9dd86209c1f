/*
 * Collects a message and/or a Throwable, plus a real-time flag, and turns them into an
 * ExceptionEvent whose tag carries the message. Three constructors let callers start from a
 * message, from a throwable or from both. Whichever of the two is not given stays null until
 * setMessage or setException fills it. build() creates a new event on each call from message,
 * throwable and realTimeRecord.
 */
package com.normezo.mifit.analytics.builder;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import unnamed.ExceptionEvent;

public class ExceptionEventBuilder implements EventBuilder<ExceptionEvent> {

    public String message;
    public Throwable throwable;
    public boolean anonymous = true;

    /**
     * 已弃用，构建事件时不再使用
     */
    public boolean identified = false;

    public boolean realTimeRecord = false;

    /**
     * Leaves throwable null, so an event built without setException carries only the tag.
     */
    public ExceptionEventBuilder(@NonNull String message) {
        this.message = message;
    }

    /**
     * Leaves message null, so the built event's tag is null unless setMessage is called.
     */
    public ExceptionEventBuilder(@NonNull Throwable throwable) {
        this.throwable = throwable;
    }

    public ExceptionEventBuilder(@NonNull String message, @NonNull Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    @VisibleForTesting
    public String getMessage() {
        return message;
    }

    @VisibleForTesting
    public Throwable getThrowable() {
        return throwable;
    }

    @VisibleForTesting
    public boolean isAnonymous() {
        return anonymous;
    }

    @VisibleForTesting
    public boolean isRealTimeRecord() {
        return realTimeRecord;
    }

    public ExceptionEventBuilder setMessage(@NonNull String message) {
        this.message = message;
        return this;
    }

    public ExceptionEventBuilder setException(@NonNull Throwable throwable) {
        this.throwable = throwable;
        return this;
    }

    @Deprecated
    public ExceptionEventBuilder setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
        return this;
    }

    @Deprecated
    public ExceptionEventBuilder setIdentified(boolean identified) {
        this.identified = identified;
        return this;
    }

    public ExceptionEventBuilder setRealTimeRecord(boolean realTimeRecord) {
        this.realTimeRecord = realTimeRecord;
        return this;
    }

    @NonNull
    @Override
    public ExceptionEvent build() {
        ExceptionEvent event = new ExceptionEvent();
        // The builder's message is written into the event's tag.
        event.tag = message;
        event.throwable = throwable;
        event.realTimeRecord = realTimeRecord;
        return event;
    }
}
