package com.normezo.kwatchmanager.ui.bindcontact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** The watch's guardians, from the More tab's grid: the owner removes the other guardian, and the list follows. */
@RunWith(RobolectricTestRunner.class)
public class BindContactActivityTest {
    private static final String CID = "860000000000021";
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u21", "k21");
        WatchTestSupport.bindWatch("u21", "k21", CID, "Mum", "Ben");
        WatchTestSupport.addGuardian("u21", "k21", CID, "u22", "k22", "Dad");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOwnerRemovesAGuardian() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_bind_terminal)).performClick();
        BindContactActivity_ guardians = Robolectric.buildActivity(BindContactActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = guardians.findViewById(R.id.watcher_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());

        WatchTestSupport.withText(list, "Dad").performClick();
        AddContactActivity_ guardian = Robolectric.buildActivity(AddContactActivity_.class, shadowOf(guardians).getNextStartedActivity()).setup().get();
        guardian.findViewById(R.id.save_but).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getRightButView().performClick();

        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && guardian.isFinishing());
        QueryWatcherListResult left = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QueryWatcherListResult.class,
                new QueryWatcherListParams("u21", "k21", guardians.terminal.terminalid));
        assertEquals(1, left.result.size());
        assertEquals("u21", left.result.get(0).careonlyuserid);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
