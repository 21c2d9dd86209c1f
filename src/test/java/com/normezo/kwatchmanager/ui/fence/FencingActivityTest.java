package com.normezo.kwatchmanager.ui.fence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.FencingListParams;
import com.normezo.kwatchmanager.network.response.FencingListResult;
import com.normezo.kwatchmanager.ui.fenceaddresspoi.FenceAddressPoiActivity;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** A new safe zone: named, placed on a picked point and saved; the server's fence list has it. */
@RunWith(RobolectricTestRunner.class)
public class FencingActivityTest {
    private WatchServer server;
    private Terminal terminal;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startServer();
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid("u6");
        appDefault.setUserkey("k6");
        WatchTestSupport.bindWatch("u6", "k6", "860000000000007", "Dad", "Ben");
        terminal = new Terminal();
        terminal.terminalid = WatchTestSupport.firstTerminalId("u6", "k6");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static View withText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    private FencingListResult fences() {
        return MyApplication.getInstance().getNetworkClient()
                .socketBlockingRequest(FencingListResult.class, new FencingListParams("k6", terminal.terminalid));
    }

    @Test
    public void savesANewZoneAtThePickedPlace() throws Exception {
        FencingActivity_ fence = Robolectric.buildActivity(FencingActivity_.class,
                FencingActivity_.intent(MyApplication.getInstance()).terminal(terminal).get()).setup().get();
        ((EditText) fence.findViewById(R.id.fencing_name)).setText("School");

        fence.findViewById(R.id.fencing_address).performClick();
        Intent picker = shadowOf(fence).getNextStartedActivity();
        assertEquals(FenceAddressPoiActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(fence).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(FenceAddressPoiActivity.POI_RESULT, "22.540000,113.950000"));
        shadowOf(Looper.getMainLooper()).idle();

        withText(fence.findViewById(R.id.fencing_title), fence.getString(R.string.fencing_save)).performClick();
        // The save goes out on the app's socket thread; a list asked for meanwhile may come back empty.
        WatchTestSupport.waitUntil(() -> fences().result.size() == 1);
        FencingListResult saved = fences();
        assertEquals(1, saved.result.size());
        assertEquals("School", saved.result.get(0).fencingname);
        assertEquals("22540000,113950000,200", saved.result.get(0).fencingdesc);
        WatchTestSupport.waitUntil(fence::isFinishing);
        assertTrue(fence.isFinishing());
    }
}
