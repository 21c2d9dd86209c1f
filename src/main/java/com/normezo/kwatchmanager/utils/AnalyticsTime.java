/*
 * Measures how long a page or event stays active between start and stop and reports the whole
 * seconds through AnalyticsUtil.recordTime, under an event id or a page name depending on the
 * factory used.
 */
package com.normezo.kwatchmanager.utils;

/**
 * 页面 停留时间记录
 * // 开始记录
 * //结束记录(包含了时间)
 */

public class AnalyticsTime {

    /**
     * -1 means not running; start records a time only while stopped, so repeated starts keep the
     * first.
     */
    private long startTime = -1;
    private String mapValue = "";
    private String eventId = "";

    private AnalyticsTime(String eventId, String pageValue) {
        this.eventId = eventId;
        this.mapValue = pageValue;
    }

    public static AnalyticsTime newEventId(String eventId) {
        return new AnalyticsTime(eventId, "");
    }

    public static AnalyticsTime newPageValue(String mapValue) {
        return new AnalyticsTime("", mapValue);
    }

    /**
     * 开始记录
     */
    public void start() {
        if (startTime < 0) {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * *结束记录(包含了时间)
     */
    public void stop() {
        if (startTime < 0) {
            return;
        }
        // The duration is truncated to whole seconds, e.g. 2500 ms reports 2.
        long duration = System.currentTimeMillis() - startTime;
        try {
            AnalyticsUtil.recordTime(eventId, mapValue, duration / 1000);
        } catch (Exception e) {
            Logger.e(e);
        }
        // Resetting lets the same object time the next start and stop pair.
        startTime = -1;
    }


}
