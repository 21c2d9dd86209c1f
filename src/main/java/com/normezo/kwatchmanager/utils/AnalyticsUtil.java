/*
 * Thin wrappers that build a CountEventBuilder for an event id, attach a value and extra key-value
 * pairs, and pass it to Analytics.recordEvent.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.mifit.analytics.Analytics;
import com.normezo.mifit.analytics.builder.CountEventBuilder;

import java.util.HashMap;
import java.util.Map;

import unnamed.BlankCheckUtil;
import unnamed.TextHelpers;

/**
 * 统计工具
 */

public class AnalyticsUtil {

    public static void record(String eventId) {
        Analytics.recordEvent(new CountEventBuilder(eventId));
    }
    public static void record(String eventId, String value) {
        Analytics.recordEvent(new CountEventBuilder(eventId).setValue(value));
    }
    public static void recordTime(String eventId, long second) {
        AnalyticsUtil.record(eventId, "time", String.valueOf(second));
    }

    /**
     * With a blank event id the duration goes to the shared PAGEDURATION event with PageName and
     * time extras; otherwise it goes to the given event with a single time extra.
     */
    public static void recordTime(String eventId,String pageName, long second) {
        if (BlankCheckUtil.isBlank(eventId)) {
            AnalyticsUtil.record("PAGEDURATION", "PageName", pageName, "time", String.valueOf(second));
        } else {
            AnalyticsUtil.recordTime(eventId, second);
        }

    }

    public static void record(String eventId, String key, String value) {
        Analytics.recordEvent(new CountEventBuilder(eventId).addExtra(key, value));
    }

    /**
     * Sets the event value and adds one extra pair.
     */
    public static void record(String eventId, String value, String key, String value2) {
        Analytics.recordEvent(new CountEventBuilder(eventId).setValue(value).addExtra(key, value2));
    }

    public static void record(String eventId, Map<String, String> mapValue) {
        Analytics.recordEvent(new CountEventBuilder(eventId).putExtras(mapValue));
    }

    public static void record(String eventId, String key, String value, String key2, String value2) {
        // Both pairs are added together as one extras map built by TextHelpers.mapOfTwo.
        HashMap<String, String> mapValue = TextHelpers.mapOfTwo(key, value, key2, value2);
        Analytics.recordEvent(new CountEventBuilder(eventId).putExtras(mapValue));
    }
}
