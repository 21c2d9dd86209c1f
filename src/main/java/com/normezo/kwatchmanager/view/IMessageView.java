/*
 * Contract for views that expose a visible Rect and accept a Listener.
 */
package com.normezo.kwatchmanager.view;

import android.graphics.Rect;

import com.normezo.kwatchmanager.ui.im.Listener;

public interface IMessageView {
    Rect getVisiableRect();

    void setListener(Listener listener);
}
