/*
 * Starts the Getui push SDK through one lazily created shared instance. It runs only when SaveData
 * reports push state 1, and it limits restarts to one per ten seconds unless the caller passes
 * useLimit false.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * @Desc 个推工具类
 */
public class GetuiUtil {

    /**
     * Time of the last start attempt in ms; -1 means there was none or the last one failed, so the
     * next call is not held back.
     */
    private long initTime = -1;
    private static GetuiUtil getuiUtil;

    public static GetuiUtil getInstance() {
        if (getuiUtil == null) {
            synchronized (GetuiUtil.class) {
                if (getuiUtil == null) {
                    getuiUtil = new GetuiUtil();
                }
            }
        }
        return getuiUtil;
    }


    /**
     * 启动个推
     *
     * @param context
     */
    public void reInitGetui(Context context) {
        reInitGetui(context, true);
    }

    public void reInitGetui(Context context, boolean useLimit) {
        if (context == null || SaveData.getInstance().getPushState() != 1) {
            Logger.i("reInitGetui       callback 1");
            return;
        }

        // Example: an attempt at 50000 ms blocks calls up to 60000 ms, and a call at 60001 ms goes
        // ahead.
        if (useLimit && System.currentTimeMillis() - initTime <= 10000) {
            Logger.i("reInitGetui       callback 2");
            return;
        }

        try {
            initTime = System.currentTimeMillis();
            PushManager.getInstance().initialize(context);
            PushManager.getInstance().turnOnPush(context);
            Logger.i("reInitGetui");
        } catch (Exception e) {
            Logger.i("reInitGetui       error");
            Logger.e(e);
            initTime = -1;
        }
    }

}
