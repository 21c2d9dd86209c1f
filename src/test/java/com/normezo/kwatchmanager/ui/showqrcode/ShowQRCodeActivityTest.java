package com.normezo.kwatchmanager.ui.showqrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.personalinfo.PersonalInfoActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** The watch's code, from the More tab's watch card and the child's profile: drawn for the watch. */
@RunWith(RobolectricTestRunner.class)
public class ShowQRCodeActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u20", "k20");
        WatchTestSupport.bindWatch("u20", "k20", "860000000000020", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void drawsTheWatchCode() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.terminal_list_big, "Ben").findViewById(R.id.more_info_container).performClick();
        PersonalInfoActivity_ info = Robolectric.buildActivity(PersonalInfoActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        info.findViewById(R.id.pi_qrcode_rl).performClick();
        ShowQRCodeActivity_ code = Robolectric.buildActivity(ShowQRCodeActivity_.class, shadowOf(info).getNextStartedActivity()).setup().get();

        ImageView image = code.findViewById(R.id.qrcode_iv);
        WatchTestSupport.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals("Ben", ((TextView) code.findViewById(R.id.terminal_name)).getText().toString());
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }
}
