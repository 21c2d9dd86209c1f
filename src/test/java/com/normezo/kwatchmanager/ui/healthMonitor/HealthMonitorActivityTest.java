package com.normezo.kwatchmanager.ui.healthMonitor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.ui.contact.ContactActivityTest;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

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
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        appDefault.setUserid("u12");
        appDefault.setUserkey("k12");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u12", "k12", "860000000000012", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QueryUserSetTerminalResult.HeartMonitor saved(String terminalid) {
        QueryUserSetTerminalResult settings = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(
                QueryUserSetTerminalResult.class, new QueryUserSetTerminalParams("u12", "k12", terminalid));
        return settings.result.heartmonitor;
    }

    @Test
    public void turnsTheHeartRateWatchOn() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        ContactActivityTest.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_health_monitoring)).performClick();
        HealthMonitorActivity_ monitor = Robolectric.buildActivity(HealthMonitorActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String terminalid = monitor.terminal.terminalid;

        monitor.findViewById(R.id.health_monitor_heart_switch).performClick();
        ContactActivityTest.waitUntil(() -> saved(terminalid) != null);
        assertEquals("1", saved(terminalid).heartmonitoropen);
        assertEquals("150", saved(terminalid).heartmonitornum);
    }
}
