/*
 * Posts Event.REFRESH_TERMINAL_LIST on the default EventBus, throttled through one static
 * timestamp so a burst of calls becomes a single post.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.base.Event;

import de.greenrobot.event.EventBus;

public class EventBusSend {
    private static long lastRefreshTime;

    /**
     * 刷新设备列表，2秒内重复调用忽略
     */
    public static void otaRefreshTerminal() {
        // A call 1000 ms after the last post is dropped; one 2001 ms after it posts.
        if (System.currentTimeMillis() - lastRefreshTime <= 2000) {
            Logger.i("otaRefreshTerminal    back");
            return;
        }
        Logger.i("otaRefreshTerminal");
        lastRefreshTime = System.currentTimeMillis();
        EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
    }

}
