package com.normezo.kwatchmanager.view.listener;

/**
 * Told how far the health page is scrolled, so the tab bar above it can follow.
 */
public interface HealthTabListener {
    void scorllY(int scrollY);
}
