/*
 * Screen whose layout click hands this activity to AppUtil.getAppDetailSettingIntent; afterViews,
 * run once views are bound, does nothing.
 */
package com.normezo.kwatchmanager.ui.activity;

import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.utils.AppUtil;

public class AppPermissionActivity extends ThemedActivity {
    public void clickAppPermissionLay() {
        AppUtil.getAppDetailSettingIntent(this);
    }

    public void afterViews() {

    }
}
