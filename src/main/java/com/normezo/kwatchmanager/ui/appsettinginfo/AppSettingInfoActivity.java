package com.normezo.kwatchmanager.ui.appsettinginfo;

import com.normezo.kwatchmanager.base.ThemedActivity;

/**
 * The app's own settings and information.
 * The first commit holds only what its callers hand it; the screen's own views and work are not
 * in it, so the page opens empty.
 */
public class AppSettingInfoActivity extends ThemedActivity {
}
