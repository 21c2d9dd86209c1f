package com.normezo.kwatchmanager.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.justalk.cloud.lemon.MtcCli;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.home.HomeModelImp;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A video call placed to a watch: the call screen rings, shows the call once the watch answers and closes on hang-up. */
@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Test
    public void callOutRingsTalksAndHangsUp() throws Exception {
        MyApplication app = MyApplication.getInstance();
        new AppDefault().setUserid("u1");
        Terminal terminal = new Terminal();
        terminal.terminalid = "t1";
        terminal.videoterminalid = "v1";
        terminal.name = "Ben";
        AppUtil.saveTerminal(terminal);
        HomeModelImp.callTerminalid = "t1";

        JCManager jc = JCManager.getInstance();
        jc.initialize(app);
        assertFalse(jc.call.call("v1", true, new JCCall.CallParam("AsrAPP", "r1")));
        jc.client.login("video-u1", "token", new JCClient.LoginParam());
        assertEquals(2, MtcCli.Mtc_CliGetState());
        assertTrue(jc.call.call("v1", true, new JCCall.CallParam("AsrAPP", "r1")));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isCallOut", false));
        ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, started).setup();
        CallActivity call = controller.get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_act_terminal_info_layout).getVisibility());

        JCCallItem item = jc.call.getActiveCallItem();
        jc.call.peerAnswer(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, item.getState());
        assertEquals(View.GONE, call.findViewById(R.id.call_act_terminal_info_layout).getVisibility());
        assertEquals(View.VISIBLE, call.findViewById(R.id.call_video_lay).getVisibility());

        call.findViewById(R.id.call_act_hang_up).performClick();
        assertTrue(jc.call.getCallItems().isEmpty());
        for (int i = 0; i < 250 && !call.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(call.isFinishing());
    }
}
