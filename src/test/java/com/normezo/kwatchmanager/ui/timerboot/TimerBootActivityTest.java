package com.normezo.kwatchmanager.ui.timerboot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** Timed power on and off, opened from the More tab's list: switching power-on on is the watch's setting. */
@RunWith(RobolectricTestRunner.class)
public class TimerBootActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u14", "k14");
        WatchTestSupport.bindWatch("u14", "k14", "860000000000014", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QueryUserSetTerminalResult.TimerOn saved(String terminalid) {
        QueryUserSetTerminalResult settings = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(
                QueryUserSetTerminalResult.class, new QueryUserSetTerminalParams("u14", "k14", terminalid));
        return settings.result.timeron;
    }

    @Test
    public void switchesTimedPowerOn() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_time_switch)).performClick();
        TimerBootActivity_ timer = Robolectric.buildActivity(TimerBootActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String terminalid = timer.terminal.terminalid;

        timer.findViewById(R.id.hollywood_timer_boot_switch).performClick();
        WatchTestSupport.waitUntil(() -> saved(terminalid) != null);
        assertEquals("1", saved(terminalid).timeronopen);
    }
}
