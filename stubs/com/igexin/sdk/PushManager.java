package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's entry point (no push service here): it keeps whether push is
 * on; no client id or message ever arrives through it.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private boolean initialized;
    private boolean pushOn;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        initialized = true;
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    public boolean isPushTurnedOn(Context context) {
        return initialized && pushOn;
    }
}
