package com.normezo.kwatchmanager.ui.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;


import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.SaveTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/** An owner whose watch another guardian follows unbinds it through the sheet: here, for everyone. */
@RunWith(RobolectricTestRunner.class)
public class UnbindHelperTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u9", "k9");
        for (String[] child : new String[][]{{"860000000000041", "Ben"}, {"860000000000042", "Eva"}}) {
            WatchTestSupport.bindWatch("u9", "k9", child[0], "Mum", child[1]);
        }
        // Dad asks to follow Ben's watch and Mum lets him
        WatchTestSupport.addGuardian("u9", "k9", "860000000000041", "u10", "k10", "Dad");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindingForEveryoneResetsTheWatch() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && home.mTerminals.size() == 2
                && !SaveTerminal.getInstance().getGuardians(home.mTerminals.get(0).terminalid).isEmpty());
        String ben = home.mTerminals.get(0).terminalid;
        ((LinearLayout) home.findViewById(R.id.home_tabs)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = WatchTestSupport.openMorePopup(home);
        popup.getContentView().findViewById(R.id.unbind_terminal).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.unbind_all_container).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((ViewGroup) confirm.findViewById(R.id.button_view)).getChildAt(1).performClick();

        WatchTestSupport.waitUntil(() -> home.mTerminals.size() == 1);
        assertEquals("Eva", home.mTerminals.get(0).name);
        // Dad no longer follows it either
        BasicResult dads = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new QueryWatcherListParams("u10", "k10", ben));
        assertNotEquals(0, dads.code);
    }
}
