package com.normezo.kwatchmanager.ui.silent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.request.QueryUserSetTerminalParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetTerminalResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.view.AppSwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** Class-time silence, opened from the More tab's list: a new period follows the watch's two school periods, there and in the list; the silence switch is the watch's "silence" setting. */
@RunWith(RobolectricTestRunner.class)
public class SilentActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u17", "k17");
        WatchTestSupport.bindWatch("u17", "k17", "860000000000017", "Mum", "Ben");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static QueryUserSetTerminalResult.Silence silence(String terminalid) {
        QueryUserSetTerminalResult settings = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(
                QueryUserSetTerminalResult.class, new QueryUserSetTerminalParams("u17", "k17", terminalid));
        return settings.result.silence;
    }

    @Test
    public void addsASilentPeriod() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_forbidden)).performClick();
        SilentActivity_ silent = Robolectric.buildActivity(SilentActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WatchTestSupport.waitUntil(() -> silent.findViewById(R.id.silent_add_btn).isEnabled());

        silent.findViewById(R.id.silent_add_btn).performClick();
        RecyclerView list = silent.findViewById(R.id.silent_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        QuerySilenceResult saved = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QuerySilenceResult.class,
                new QuerySilenceParams("u17", "k17", silent.terminal.terminalid));
        // after the watch's morning and afternoon periods
        assertEquals(3, saved.result.size());
        assertEquals("08:00", saved.result.get(2).begintime);
        assertEquals("12:00", saved.result.get(2).endtime);
        assertEquals(1, saved.result.get(2).isopen);
        assertEquals(3, list.getAdapter().getItemCount());
        // its end at noon reads as afternoon in the 12-hour list
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertEquals(silent.getString(R.string.hollywood_pick_time_pm) + " 12:00",
                ((TextView) list.getChildAt(2).findViewById(R.id.end_time_tv)).getText().toString());

        silent.findViewById(R.id.silent_switch).performClick();
        WatchTestSupport.waitUntil(() -> silence(silent.terminal.terminalid) != null);
        assertEquals("1", silence(silent.terminal.terminalid).silenceopen);
    }

    @Test
    public void addingPeriodsLeavesTheOthersAsTheyAre() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_forbidden)).performClick();
        SilentActivity_ silent = Robolectric.buildActivity(SilentActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = silent.findViewById(R.id.silent_list);
        for (int count = 3; count <= 4; count++) {
            WatchTestSupport.waitUntil(() -> silent.findViewById(R.id.silent_add_btn).isEnabled());
            silent.findViewById(R.id.silent_add_btn).performClick();
            int rows = count;
            WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        Thread.sleep(500);
        QuerySilenceResult saved = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QuerySilenceResult.class,
                new QuerySilenceParams("u17", "k17", silent.terminal.terminalid));
        // the school periods stay off, the two new ones on, on the server and on the screen
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 2 ? 0 : 1, saved.result.get(i).isopen);
            assertEquals(i >= 2, ((AppSwitchButton) list.getChildAt(i).findViewById(R.id.is_open_switch)).isChecked());
        }
    }
}
