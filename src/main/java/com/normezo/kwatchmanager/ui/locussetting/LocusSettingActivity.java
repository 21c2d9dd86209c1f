package com.normezo.kwatchmanager.ui.locussetting;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.entities.Terminal;

/**
 * The settings of the watch's track.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class LocusSettingActivity extends ThemedActivity {
    public Terminal terminal;
}
