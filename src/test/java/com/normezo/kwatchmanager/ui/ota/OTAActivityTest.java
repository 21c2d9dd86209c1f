package com.normezo.kwatchmanager.ui.ota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.GetLastOtaStateParams;
import com.normezo.kwatchmanager.network.response.GetLastOtaStateResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import watchserver.WatchServer;

/** The watch's firmware, opened from the More tab's list: a newer firmware is found and the watch is told to upgrade. */
@RunWith(RobolectricTestRunner.class)
public class OTAActivityTest {
    private WatchServer server;
    private String terminalid;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u32", "k32");
        WatchTestSupport.bindWatch("u32", "k32", "860000000000032", "Mum", "Ben");
        terminalid = WatchTestSupport.firstTerminalId("u32", "k32");
        server.offerFirmware(terminalid, "V2.1", "Longer battery life");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String upgradeState() {
        return MyApplication.getInstance().getNetworkClient().socketBlockingRequest(GetLastOtaStateResult.class,
                new GetLastOtaStateParams("u32", "k32", terminalid)).result.state;
    }

    @Test
    public void findsTheNewFirmwareAndStartsTheUpgrade() throws Exception {
        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        WatchTestSupport.settingsRow(home, R.id.linear_list, home.getString(R.string.hollywood_firmware_version)).performClick();
        OTAActivity_ ota = Robolectric.buildActivity(OTAActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TextView state = ota.findViewById(R.id.ota_state_text);
        WatchTestSupport.waitUntil(() -> ota.getString(R.string.ota_new_version).equals(state.getText().toString()));
        assertEquals("V2.1\nLonger battery life", ((TextView) ota.findViewById(R.id.ota_new_info)).getText().toString());

        ota.findViewById(R.id.ota_upgrade_btn).performClick();
        WatchTestSupport.waitUntil(() -> "2".equals(upgradeState()));
        assertEquals("2", upgradeState());
        assertEquals(ota.getString(R.string.ota_upgrading), state.getText().toString());
    }
}
