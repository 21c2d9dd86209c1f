package com.normezo.kwatchmanager.ui.timerboot;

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

/** Timed power on and off, opened from the More tab's list: switching power-on on is the watch's setting. */
@RunWith(RobolectricTestRunner.class)
public class TimerBootActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        appDefault.setUserid("u14");
        appDefault.setUserkey("k14");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u14", "k14", "860000000000014", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", ""));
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
        ContactActivityTest.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_time_switch)).performClick();
        TimerBootActivity_ timer = Robolectric.buildActivity(TimerBootActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        String terminalid = timer.terminal.terminalid;

        timer.findViewById(R.id.hollywood_timer_boot_switch).performClick();
        ContactActivityTest.waitUntil(() -> saved(terminalid) != null);
        assertEquals("1", saved(terminalid).timeronopen);
    }
}
