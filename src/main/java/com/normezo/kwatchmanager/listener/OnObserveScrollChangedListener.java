/*
 * Callback receiving two int values whenever a scroll position changes.
 */
package com.normezo.kwatchmanager.listener;

public interface OnObserveScrollChangedListener {
    void onScrollChanged(int l, int t);
}
