package com.normezo.kwatchmanager.ui.changeowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.SaveTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** The owner hands the watch to the other guardian, from the More tab's unbind sheet: the server has the new owner. */
@RunWith(RobolectricTestRunner.class)
public class ChangeOwnerActivityTest {
    private static final String CID = "860000000000010";
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u9", "k9");
        WatchTestSupport.bindWatch("u9", "k9", CID, "Mum", "Ben");
        // the father asks to follow the watch, and the mother lets him in
        WatchTestSupport.addGuardian("u9", "k9", CID, "u10", "k10", "Dad");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void handsTheWatchToTheOtherGuardian() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_contacts));
        String terminalid = home.mTerminals.get(0).terminalid;
        WatchTestSupport.waitUntil(() -> !SaveTerminal.getInstance().getGuardians(terminalid).isEmpty());
        home.findViewById(R.id.more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.unbind_terminal).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.change_owner_container).performClick();
        ChangeOwnerActivity_ change = Robolectric.buildActivity(ChangeOwnerActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals(ChangeOwnerActivity.CHANGE_OWNER, change.openType);

        RecyclerView list = change.findViewById(R.id.watcher_list);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull(WatchTestSupport.withText(list, "Dad"));
        WatchTestSupport.withText(list, "Dad").performClick();
        change.findViewById(R.id.watcher_list_confirm).performClick();
        WatchTestSupport.waitUntil(change::isFinishing);

        QueryWatcherListResult guardians = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(QueryWatcherListResult.class,
                new QueryWatcherListParams("u9", "k9", terminalid));
        assertEquals("u10", guardians.result.get(0).careonlyuserid);
        assertEquals(1, guardians.result.get(0).isowner);
    }
}
