package com.normezo.kwatchmanager.ui.completewatchinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** Binding a scanned watch: relation, the child's name, then the details; the server then lists the watch. */
@RunWith(RobolectricTestRunner.class)
public class CompleteWatchInfoActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid("u7");
        appDefault.setUserkey("k7");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static TerminallistResult watches() {
        return MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k7", "u7"));
    }

    @Test
    public void bindsTheWatchWithTheChildsName() throws Exception {
        CompleteWatchInfoActivity_ info = Robolectric.buildActivity(CompleteWatchInfoActivity_.class,
                CompleteWatchInfoActivity_.intent(MyApplication.getInstance()).cid("860000000000008").openType(0).get())
                .setup().get();
        GridView relations = info.findViewById(R.id.watch_relation_list);
        relations.performItemClick(relations.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        info.findViewById(R.id.nick_name_container).performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.relation_edit)).setText("Ben");
        dialog.getRightButView().performClick();
        info.findViewById(R.id.complete_watch_info_next).performClick();
        info.findViewById(R.id.complete_watch_info_next).performClick();

        TerminallistResult list = watches();
        for (int i = 0; i < 100 && list.result.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            list = watches();
        }
        assertEquals(1, list.result.size());
        assertEquals("Ben", list.result.get(0).terminalchildreninfo.terminalname);
        assertEquals("860000000000008", list.result.get(0).terminalconfiginfo.imei);
    }

    @Test
    public void turningThePhoneOnTheChildsPageKeepsTheScreen() throws Exception {
        ActivityController<CompleteWatchInfoActivity_> controller = Robolectric.buildActivity(CompleteWatchInfoActivity_.class,
                CompleteWatchInfoActivity_.intent(MyApplication.getInstance()).cid("860000000000008").openType(0).get()).setup();
        GridView relations = controller.get().findViewById(R.id.watch_relation_list);
        relations.performItemClick(relations.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the system builds the page's fragments again
        controller.recreate();
        assertNotNull(controller.get().findViewById(R.id.complete_watch_info_next));
    }
}
