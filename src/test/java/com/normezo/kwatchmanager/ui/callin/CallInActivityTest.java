package com.normezo.kwatchmanager.ui.callin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.logic.DbManager;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.video.CallActivity;
import com.normezo.kwatchmanager.ui.video.JCManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.zenrimex.cloud.JCClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import watchserver.WatchServer;

/** A watch's video call request: the screen shows the watch, and answering calls it back in the request's room. */
@RunWith(RobolectricTestRunner.class)
public class CallInActivityTest {

    @Test
    public void answeringCallsTheWatchAndOpensTheCallScreen() {
        // the ring takes half a second to load: answered sooner, it must not start afterwards
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 500));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        MyApplication app = MyApplication.getInstance();
        new AppDefault().setUserid("u1");
        Terminal terminal = new Terminal();
        terminal.terminalid = "t2";
        terminal.videoterminalid = "v2";
        terminal.name = "Eva";
        AppUtil.saveTerminal(terminal);
        JCManager.getInstance().initialize(app);
        JCManager.getInstance().client.login("video-u1", "token", new JCClient.LoginParam());

        Intent request = new Intent(app, CallInActivity_.class);
        request.putExtra("terminal", terminal);
        request.putExtra("paramJson", "{\"roomid\":\"r2\",\"time\":\"" + System.currentTimeMillis() + "\"}");
        CallInActivity_ callIn = Robolectric.buildActivity(CallInActivity_.class, request).setup().get();
        assertEquals("Eva", ((TextView) callIn.findViewById(R.id.call_in_terminal_name)).getText().toString());

        callIn.findViewById(R.id.call_in_answer).performClick();
        assertTrue(callIn.isFinishing());
        assertEquals("v2", JCManager.getInstance().call.getActiveCallItem().getUserId());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.getBooleanExtra("isCallOut", true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, players.size());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        JCManager.getInstance().termJC();
    }

    @Test
    public void decliningTellsTheServerAndLeavesATipInTheChat() throws Exception {
        WatchServer server = new WatchServer();
        try {
            AppConstants.HOST_REL = WatchServer.HOST;
            MyApplication app = MyApplication.getInstance();
            new AppDefault().setUserid("u5");
            new AppDefault().setUserkey("k5");
            Terminal terminal = new Terminal();
            terminal.terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                    new BindTerminalRelationParams("u5", "k5", "860000000000005", "Mum", "Ben", "", "", "",
                            "2016/01", "22", 118, 1, "2", "")).result.terminalid;
            terminal.name = "Ben";

            Intent request = new Intent(app, CallInActivity_.class);
            request.putExtra("terminal", terminal);
            request.putExtra("paramJson", "{\"roomid\":\"r5\"}");
            CallInActivity_ callIn = Robolectric.buildActivity(CallInActivity_.class, request).setup().get();
            callIn.findViewById(R.id.call_in_decline).performClick();
            assertTrue(callIn.isFinishing());
            for (int i = 0; i < 100 && server.videoState(terminal.terminalid, "r5") == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Integer.valueOf(2), server.videoState(terminal.terminalid, "r5"));
            for (int i = 0; i < 100 && DbManager.queryIMMessage("u5", terminal.terminalid, "1", true).isEmpty(); i++) {
                Thread.sleep(20);
            }
            assertEquals(904, DbManager.queryIMMessage("u5", terminal.terminalid, "1", true).get(0).getSockettype());
        } finally {
            server.stop();
        }
    }
}
