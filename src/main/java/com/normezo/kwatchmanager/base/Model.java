package com.normezo.kwatchmanager.base;

/**
 * The data side of a screen: it follows the screen's start, stop and end.
 */
public interface Model {
    void onStart();

    void onStop();

    void onDestroy();
}
