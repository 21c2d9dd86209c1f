package com.normezo.kwatchmanager.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import watchserver.WatchServer;

/** The home screen binds the core service, which polls the watch server for the watches' messages. */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u7", "k7");
        WatchTestSupport.bindWatch("u7", "k7", "860000000000021", "Dad", "Max");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBoundServicePollsTheWatchesMessagesAndCountsThemUnread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class), service.onBind(null));

        // the phone has been up a while: the service's poll runs at most once in 55 s of its uptime
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        for (int i = 0; i < 100 && (home.mTerminals == null || home.mTerminals.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String terminalid = home.mTerminals.get(0).terminalid;

        // the watch is taken off the wrist
        Map<String, Object> detached = new HashMap<>();
        detached.put("isdetached", true);
        detached.put("time", "2026-12-14 08:00:00");
        server.report(terminalid, "isdetached", detached);
        // the service's first poll comes 2 to 4 s after it is given the watch list
        for (int i = 0; i < 200 && AppUtil.getTerminal(terminalid).pipiNoticeUnReadMessageCount == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, AppUtil.getTerminal(terminalid).pipiNoticeUnReadMessageCount);
        assertEquals(1, DbManager.queryPipiNoticeUnReadMessageCount(terminalid));
    }
}
