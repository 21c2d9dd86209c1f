package com.normezo.kwatchmanager.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.justalk.cloud.lemon.MtcCli;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.GetuiIntentService;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.zenrimex.cloud.JCCallItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import watchserver.WatchServer;

/** A video call to the watch from its chat: the app logs in to the video cloud, the server opens a room, the call screen rings until the watch hangs up. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallOutTest {
    private WatchServer server;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u9", "k9");
        // the video account that the app server's login gave
        new UserDefault("u9").setVideoUserid("vu9");
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void callsTheWatchFromItsChat() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u9", "k9", "860000000000009", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        Map<String, Object> place = new HashMap<>();
        place.put("terminalid", terminalid);
        place.put("googleLat", 22543096);
        place.put("googleLng", 114057865);
        place.put("batteryBar", 4);
        server.report(terminalid, "location", place);

        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        settle(() -> new UserDefault("u9").getVideoAppToken() != null);
        // the phone's network is up: the app logs in to the video cloud
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).getNetworkCallbacks().forEach(c -> c.onAvailable(connectivity.getActiveNetwork()));
        settle(() -> MtcCli.Mtc_CliGetState() == 2);
        assertEquals(2, MtcCli.Mtc_CliGetState());

        // the watch writes, so it is online, and the user calls it back from the chat
        server.chat(terminalid, "1", "3", Base64Utils.setEncryption("call me"));
        new GetIMChatMessage(app, "k9", "u9").run();
        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class,
                IMChatActivity_.intent(home).terminal(home.viewDelegate.getSelectTerminal()).category("1").get()).setup().get();
        shadowOf(app).clearNextStartedActivities();
        chat.findViewById(R.id.top_video).performClick();
        settle(() -> JCManager.getInstance().call.getActiveCallItem() != null);

        JCCallItem item = JCManager.getInstance().call.getActiveCallItem();
        assertNotNull(item);
        assertEquals("v" + terminalid, item.getUserId());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("isCallOut", false));

        // the call screen rings until the watch answers; here the watch hangs up (push 219)
        CallActivity call = Robolectric.buildActivity(CallActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
        String payload = "{\"pushTtype\":\"218\",\"pType\":\"219\",\"terminalId\":\"" + terminalid + "\"}";
        Robolectric.setupService(GetuiIntentService.class).onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        assertTrue(JCManager.getInstance().call.getCallItems().isEmpty());
        settle(call::isFinishing);
        assertTrue(call.isFinishing());
    }
}
