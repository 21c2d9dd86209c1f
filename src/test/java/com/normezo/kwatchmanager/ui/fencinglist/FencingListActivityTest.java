package com.normezo.kwatchmanager.ui.fencinglist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.FencingListParams;
import com.normezo.kwatchmanager.network.request.SaveFencingParams;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** The watch's safe zones, opened from the safety tab's zone button: listed, and one deleted. */
@RunWith(RobolectricTestRunner.class)
public class FencingListActivityTest {
    private WatchServer server;
    private String terminalid;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u41", "k41");
        WatchTestSupport.bindWatch("u41", "k41", "860000000000041", "Mum", "Ben");
        terminalid = WatchTestSupport.firstTerminalId("u41", "k41");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new SaveFencingParams("k41", terminalid, "22540000,113950000,200", "School", 1, 1, 1, 0));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int saved() {
        return MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(FencingListResult.class, new FencingListParams("k41", terminalid)).result.size();
    }

    /** The zone list, from the safety tab's zone button, once it shows the zone named. */
    private static RecyclerView openZones(String zone) throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.map_scope).performClick();
        FencingListActivity_ zones = Robolectric.buildActivity(FencingListActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = zones.findViewById(R.id.fencing_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        WatchTestSupport.waitUntil(() -> {
            list.layout(0, 0, 1080, 1920);
            return WatchTestSupport.withText(list, zone) != null;
        });
        return list;
    }

    @Test
    public void listsTheZonesAndDeletesOne() throws Exception {
        RecyclerView list = openZones("School");

        WatchTestSupport.withText(list, "School").findViewById(R.id.swipe_delete_button).performClick();
        WatchTestSupport.waitUntil(() -> saved() == 0);
        assertEquals(0, saved());
    }

    @Test
    public void twoQuickDeletesTakeBothRowsOff() throws Exception {
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new SaveFencingParams("k41", terminalid, "22550000,113960000,200", "Park", 1, 1, 1, 0));
        RecyclerView list = openZones("Park");

        // the second tap comes before the first delete has answered
        WatchTestSupport.withText(list, "School").findViewById(R.id.swipe_delete_button).performClick();
        WatchTestSupport.withText(list, "Park").findViewById(R.id.swipe_delete_button).performClick();
        WatchTestSupport.waitUntil(() -> saved() == 0);
        WatchTestSupport.waitUntil(() -> {
            list.layout(0, 0, 1080, 1920);
            return WatchTestSupport.withText(list, "School") == null && WatchTestSupport.withText(list, "Park") == null;
        });
        assertNull(WatchTestSupport.withText(list, "School"));
        assertNull(WatchTestSupport.withText(list, "Park"));
    }
}
