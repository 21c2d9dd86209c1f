package com.normezo.kwatchmanager.ui.sosMessage;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import watchserver.WatchServer;

/** The SOS alerts the watch sent, opened from the More tab's list. */
@RunWith(RobolectricTestRunner.class)
public class SosMessageActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u31", "k31");
        WatchTestSupport.bindWatch("u31", "k31", "860000000000031", "Mum", "Ben");
        String terminalid = WatchTestSupport.firstTerminalId("u31", "k31");
        Map<String, Object> sos = new HashMap<>();
        sos.put("time", "2026-12-14 08:05:00");
        sos.put("gaodelat", 22500000);
        sos.put("gaodelng", 114000000);
        server.report(terminalid, "sosmsg", sos);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheWatchsSosAlerts() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        GetTerminalMessage fetch = new GetTerminalMessage(MyApplication.getInstance(), "k31", "u31", null);
        fetch.setTargetTerminalId(home.mTerminals.get(0).terminalid);
        fetch.run();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.sos_title)).performClick();
        SosMessageActivity_ sos = Robolectric.buildActivity(SosMessageActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = sos.findViewById(R.id.watcher_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(WatchTestSupport.withText(list, sos.getString(R.string.push_sos_desc, "Ben")));
    }
}
