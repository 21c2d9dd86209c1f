package com.normezo.kwatchmanager.ui.silentdelete;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QuerySilenceParams;
import com.normezo.kwatchmanager.network.request.SaveSilenceParams;
import com.normezo.kwatchmanager.network.response.QuerySilenceResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.silent.SilentActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** Deleting a class-time silence period from the silence page's "delete": the watch no longer has it, the list reloads, and the page closes with nothing left to delete. */
@RunWith(RobolectricTestRunner.class)
public class SilentDeleteActivityTest {
    private WatchServer server;
    private String terminalid;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u19", "k19");
        WatchTestSupport.bindWatch("u19", "k19", "860000000000019", "Mum", "Ben");
        terminalid = WatchTestSupport.firstTerminalId("u19", "k19");
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new SaveSilenceParams("k19", "u19", terminalid, "19:00", "20:00", 1, 0x3E));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    @Test
    public void deletesThePickedPeriod() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_forbidden)).performClick();
        SilentActivity_ silent = Robolectric.buildActivity(SilentActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView periods = silent.findViewById(R.id.silent_list);
        WatchTestSupport.waitUntil(() -> periods.getAdapter().getItemCount() == 3);

        WatchTestSupport.withText(silent.findViewById(R.id.silent_title), silent.getString(R.string.hollywood_delete)).performClick();
        SilentDeleteActivity_ delete = Robolectric.buildActivity(SilentDeleteActivity_.class, shadowOf(silent).getNextStartedActivity()).setup().get();
        RecyclerView list = delete.findViewById(R.id.silent_list);
        // the watch's two school periods are not offered
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        list.getChildAt(0).findViewById(R.id.list_item_view).performClick();
        delete.findViewById(R.id.silent_delete_btn).performClick();

        WatchTestSupport.waitUntil(() -> periods.getAdapter().getItemCount() == 2);
        QuerySilenceResult saved = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QuerySilenceResult.class,
                new QuerySilenceParams("u19", "k19", terminalid));
        assertEquals(2, saved.result.size());
        assertEquals(2, periods.getAdapter().getItemCount());
        assertEquals(true, delete.isFinishing());
    }
}
