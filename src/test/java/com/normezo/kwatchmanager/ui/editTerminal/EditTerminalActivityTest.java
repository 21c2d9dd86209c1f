package com.normezo.kwatchmanager.ui.editTerminal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import watchserver.WatchServer;

/** A guardian the owner let in is told so on home, and names the watch on the edit page that the notice opens. */
@RunWith(RobolectricTestRunner.class)
public class EditTerminalActivityTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u35", "k35");
        WatchTestSupport.bindWatch("u36", "k36", "860000000000035", "Mum", "Ben");
        WatchTestSupport.addGuardian("u36", "k36", "860000000000035", "u35", "k35", "Dad");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String watchName() {
        TerminallistResult list = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k35", "u35"));
        return list.result.get(0).terminalchildreninfo.terminalname;
    }

    @Test
    public void namesTheWatchAfterBeingLetIn() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        String terminalid = home.mTerminals.get(0).terminalid;
        Map<String, Object> pass = new HashMap<>();
        pass.put("ispass", true);
        pass.put("imei", "860000000000035");
        pass.put("time", "2026-12-15 08:00:00");
        server.report(terminalid, "authpass", pass);
        GetTerminalMessage fetch = new GetTerminalMessage(MyApplication.getInstance(), "k35", "u35", null);
        fetch.setTargetTerminalId(terminalid);
        fetch.run();
        String passed = home.getString(R.string.auth_pass);
        WatchTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog
                && passed.equals(((CustomDialog) ShadowDialog.getLatestDialog()).title_tv.getText().toString()));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getRightButView().performClick();
        EditTerminalActivity_ edit = Robolectric.buildActivity(EditTerminalActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        WatchTestSupport.waitUntil(() -> "Ben".equals(((android.widget.TextView) edit.findViewById(R.id.edit_terminal_act_nick_name)).getText().toString()));

        edit.findViewById(R.id.edit_terminal_act_nick_name_lay).performClick();
        CustomDialog name = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.relation_edit)).setText("Benny");
        name.getRightButView().performClick();
        edit.findViewById(R.id.edit_terminal_act_over_but).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WatchTestSupport.waitUntil(edit::isFinishing);
        assertEquals("Benny", watchName());
    }
}
