package com.normezo.kwatchmanager.ui.healthMonitor;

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

/** Health monitoring, opened from the More tab's grid: turning the heart-rate watch on is the watch's setting. */
@RunWith(RobolectricTestRunner.class)
public class HealthMonitorActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u12", "k12");
        WatchTestSupport.bindWatch("u12", "k12", "860000000000012", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QueryUserSetTerminalResult.HeartMonitor saved(String terminalid) {
        QueryUserSetTerminalResult settings = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(
                QueryUserSetTerminalResult.class, new QueryUserSetTerminalParams("u12", "k12", terminalid));
        return settings == null || settings.result == null ? null : settings.result.heartmonitor; // null while the request fails
    }

    @Test
    public void turnsTheHeartRateWatchOn() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_health_monitoring)).performClick();
        HealthMonitorActivity_ monitor = Robolectric.buildActivity(HealthMonitorActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String terminalid = monitor.terminal.terminalid;

        monitor.findViewById(R.id.health_monitor_heart_switch).performClick();
        WatchTestSupport.waitUntil(() -> saved(terminalid) != null);
        assertEquals("1", saved(terminalid).heartmonitoropen);
        assertEquals("150", saved(terminalid).heartmonitornum);
    }
}
