package com.normezo.kwatchmanager.ui.addwatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.BasicResult;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.request.TerminalListParams;
import com.normezo.kwatchmanager.network.request.UserReadParams;
import com.normezo.kwatchmanager.network.response.TerminallistResult;
import com.normezo.kwatchmanager.network.response.UserReadResult;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity;
import com.normezo.kwatchmanager.ui.applybinding.ApplyBindingActivity_;
import com.normezo.kwatchmanager.ui.dialog.CustomDialog;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.scanqrcode.ScanQRCodeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import watchserver.WatchServer;

/**
 * Binding a watch that has an owner, from the More tab's "bind" with the watch's number typed in:
 * the request to follow it reaches the owner.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWatchActivityTest {
    private static final String OTHER_CID = "860000000000016";
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u15", "k15");
        WatchTestSupport.bindWatch("u15", "k15", "860000000000015", "Mum", "Ben");
        // the grandmother's watch for another child
        MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BasicResult.class,
                new BindTerminalRelationParams("u16", "k16", OTHER_CID, "Grandma", "Eva", "", "", "",
                        "2015/01", "20", 110, 2, "3", ""));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The scan page, from the More tab's "bind". */
    private static ScanQRCodeActivity_ openScan() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.grid_list, home.getString(R.string.hollywood_contacts));
        home.findViewById(R.id.more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.bind_new_terminal).performClick();
        return Robolectric.buildActivity(ScanQRCodeActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void asksTheOwnerToLetTheUserIn() throws Exception {
        ScanQRCodeActivity_ scan = openScan();
        ((EditText) scan.findViewById(R.id.scan_cid_input)).setText(OTHER_CID);
        scan.findViewById(R.id.scan_confirm_btn).performClick();
        WatchTestSupport.waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        AddWatchActivity_ add = Robolectric.buildActivity(AddWatchActivity_.class, shadowOf(scan).getNextStartedActivity()).setup().get();

        ApplyBindingActivity_ apply = Robolectric.buildActivity(ApplyBindingActivity_.class, shadowOf(add).getNextStartedActivity()).setup().get();
        assertEquals(apply.getString(R.string.hollywood_bind_apply_text, "Grandma", "", "Grandma"),
                ((TextView) apply.findViewById(R.id.apply_remind_text)).getText().toString());
        apply.findViewById(R.id.hollywood_bind_relation_container).performClick();
        shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivity(), ApplyBindingActivity.RESULT_GET_RELATION,
                new Intent().putExtra("relation", "Dad"));
        apply.findViewById(R.id.apply_btn).performClick();

        WatchTestSupport.waitUntil(() -> apply.findViewById(R.id.wait_apply_container).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, apply.findViewById(R.id.wait_apply_container).getVisibility());
        TerminallistResult watches = MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(TerminallistResult.class, new TerminalListParams("k16", "u16"));
        UserReadResult owner = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(UserReadResult.class,
                new UserReadParams("k16", "u16", watches.result.get(0).terminalchildreninfo.terminalid));
        assertEquals(1, owner.result.authphone.size());
        assertEquals("u15", owner.result.authphone.get(0).getAuthonlyuserid());
        assertEquals("Dad", owner.result.authphone.get(0).getAuthuserrelation());
    }

    @Test
    public void takesTheWatchCodeFromTheAppsInvitationLink() throws Exception {
        ScanQRCodeActivity_ scan = openScan();
        EditText input = scan.findViewById(R.id.scan_cid_input);
        input.setText("https://example.org/page");
        scan.findViewById(R.id.scan_confirm_btn).performClick();
        TextView tip = (TextView) ((CustomDialog) ShadowDialog.getLatestDialog()).content_view.getChildAt(0);
        assertEquals(scan.getString(R.string.hollywood_bind_cid_error), tip.getText().toString());

        input.setText("https://api.vendor.example/forwarding/guard?cid=" + OTHER_CID);
        scan.findViewById(R.id.scan_confirm_btn).performClick();
        WatchTestSupport.waitUntil(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertEquals(OTHER_CID, shadowOf(scan).getNextStartedActivity().getStringExtra("cid"));
    }
}
