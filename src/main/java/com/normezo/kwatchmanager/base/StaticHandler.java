package com.normezo.kwatchmanager.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its receiver weakly, so a pending message does not keep a
 * finished screen or service alive.
 */
public class StaticHandler extends Handler {
    private final WeakReference<IHandler> handler;

    public StaticHandler(IHandler handler) {
        super(Looper.getMainLooper());
        this.handler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler h = handler.get();
        if (h != null) {
            h.handleMessage(msg);
        }
    }
}
