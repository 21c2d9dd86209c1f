package com.normezo.kwatchmanager.ui.telephoneFee;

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

/** The watch's phone credit, opened from the More tab's list: the carrier's message about the balance. */
@RunWith(RobolectricTestRunner.class)
public class TelephoneFeeActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u37", "k37");
        WatchTestSupport.bindWatch("u37", "k37", "860000000000037", "Mum", "Ben");
        server.sms(WatchTestSupport.firstTerminalId("u37", "k37"), "10010", "Balance 30.00");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCreditMessages() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_telephone_fee)).performClick();
        TelephoneFeeActivity_ fee = Robolectric.buildActivity(TelephoneFeeActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = fee.findViewById(R.id.watcher_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(WatchTestSupport.withText(list, "Balance 30.00"));
    }
}
