package com.normezo.kwatchmanager.ui.appsettinginfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** About the app, opened from the More tab's list: its version, and its user agreement opens. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingInfoActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u38", "k38");
        WatchTestSupport.bindWatch("u38", "k38", "860000000000038", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheVersionAndOpensTheAgreement() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_app_info)).performClick();
        AppSettingInfoActivity_ info = Robolectric.buildActivity(AppSettingInfoActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String version = info.getPackageManager().getPackageInfo(info.getPackageName(), 0).versionName;
        assertEquals(info.getString(R.string.app_info_version, version), ((TextView) info.findViewById(R.id.info_list_text1)).getText().toString());

        info.findViewById(R.id.info_list_text2).performClick();
        assertNotNull(shadowOf(info).getNextStartedActivity());
    }
}
