package com.normezo.kwatchmanager.ui.fragment.settingfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.addContact.AddContactActivity_;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.inviteOthers.InviteOthersActivity_;
import com.normezo.kwatchmanager.ui.scanqrcode.ScanQRCodeActivity_;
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

/** The More tab's top popup: bind a new watch, unbind this one, add a contact, invite a member. */
@RunWith(RobolectricTestRunner.class)
public class MorePopupTest {
    private WatchServer server;
    private HomeActivity_ home;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u5", "k5");
        for (String[] child : new String[][]{{"860000000000011", "Ben"}, {"860000000000012", "Eva"}}) {
            WatchTestSupport.bindWatch("u5", "k5", child[0], "Mum", child[1]);
        }
        home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        // the watches load, then each one's guardians
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && home.mTerminals.size() == 2
                && !SaveTerminal.getInstance().getGuardians(home.mTerminals.get(0).terminalid).isEmpty());
        LinearLayout tabs = home.findViewById(R.id.home_tabs);
        tabs.getChildAt(2).performClick();
        layout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void layout() {
        View root = home.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the popup from the More tab's button and taps one of its rows. */
    private void tapInPopup(int id) {
        PopupWindow popup = WatchTestSupport.openMorePopup(home);
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void opensTheScannerTheNewContactAndTheInvitation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tapInPopup(R.id.bind_new_terminal);
        assertEquals(ScanQRCodeActivity_.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        tapInPopup(R.id.add_new_contact);
        Intent contact = shadowOf(home).getNextStartedActivity();
        assertEquals(AddContactActivity_.class.getName(), contact.getComponent().getClassName());

        tapInPopup(R.id.invite_contact);
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(InviteOthersActivity_.class.getName(), invite.getComponent().getClassName());
        assertEquals("Ben", ((Terminal) invite.getParcelableExtra("terminal")).name);
    }

    @Test
    public void theOwnerUnbindsTheSelectedWatchAndItLeavesHome() throws Exception {
        tapInPopup(R.id.unbind_terminal);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup buttons = confirm.findViewById(R.id.button_view);
        buttons.getChildAt(1).performClick();

        WatchTestSupport.waitUntil(() -> home.mTerminals.size() == 1);
        assertEquals("Eva", home.mTerminals.get(0).name);
    }
}
