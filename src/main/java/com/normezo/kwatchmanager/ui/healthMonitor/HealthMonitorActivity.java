package com.normezo.kwatchmanager.ui.healthMonitor;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The watch's health monitoring settings.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class HealthMonitorActivity extends ThemedActivity {
    public Terminal terminal;
}
