package com.normezo.kwatchmanager.ui.locussetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.locus.LocusActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/**
 * The track's button on the safety tab, for a watch not in its automatic location mode: the
 * settings page turns the mode on at the watch and goes on to the track.
 */
@RunWith(RobolectricTestRunner.class)
public class LocusSettingActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u18", "k18");
        WatchTestSupport.bindWatch("u18", "k18", "860000000000018", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String workmode() {
        TerminallistResult list = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k18", "u18"));
        return list.result.get(0).terminalconfiginfo.workmode;
    }

    @Test
    public void turnsTheAutomaticLocationOnAndOpensTheTrack() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.map_route).performClick();
        LocusSettingActivity_ setting = Robolectric.buildActivity(LocusSettingActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();

        setting.findViewById(R.id.info_list_switch).performClick();
        WatchTestSupport.waitUntil(setting::isFinishing);
        assertEquals("1", workmode());
        assertEquals(LocusActivity_.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}
