package com.normezo.kwatchmanager.base;

import android.os.Message;

/**
 * Receives the messages of a {@link StaticHandler}.
 */
public interface IHandler {
    void handleMessage(Message msg);
}
