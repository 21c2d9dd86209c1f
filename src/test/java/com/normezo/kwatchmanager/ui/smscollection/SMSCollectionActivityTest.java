package com.normezo.kwatchmanager.ui.smscollection;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** The text messages the watch received, opened from the More tab's list. */
@RunWith(RobolectricTestRunner.class)
public class SMSCollectionActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u11", "k11");
        WatchTestSupport.bindWatch("u11", "k11", "860000000000011", "Mum", "Ben");
        server.sms(WatchTestSupport.firstTerminalId("u11", "k11"), "10086", "Your balance is 12.50");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheMessagesTheWatchReceived() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_sms_collection)).performClick();
        SMSCollectionActivity_ sms = Robolectric.buildActivity(SMSCollectionActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = sms.findViewById(R.id.watcher_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(WatchTestSupport.withText(list, "Your balance is 12.50"));
        assertNotNull(WatchTestSupport.withText(list, "10086"));
    }
}
