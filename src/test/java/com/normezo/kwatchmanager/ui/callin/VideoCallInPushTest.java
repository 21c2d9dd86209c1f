package com.normezo.kwatchmanager.ui.callin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.GetuiIntentService;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import watchserver.WatchServer;

/** A watch calls while home is open: the call-in screen rings, and the watch's hang-up push closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallInPushTest {
    private WatchServer server;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u8", "k8");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void push(String payload) {
        Robolectric.setupService(GetuiIntentService.class).onReceiveMessageData(MyApplication.getInstance(),
                new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The watch bound to this user, with home open and its watch list loaded. */
    private String openHome(ActivityController<HomeActivity_>[] home) throws Exception {
        String terminalid = MyApplication.getInstance().getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u8", "k8", "860000000000008", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        home[0] = Robolectric.buildActivity(HomeActivity_.class).setup();
        for (int i = 0; i < 100 && (home[0].get().mTerminals == null || home[0].get().mTerminals.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(MyApplication.getInstance()).clearNextStartedActivities();
        return terminalid;
    }

    @Test
    public void callPushRingsAndHangUpPushClosesTheScreen() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = openHome(new ActivityController[1]);

        push("{\"pushTtype\":\"218\",\"pType\":\"218\",\"terminalId\":\"" + terminalid
                + "\",\"roomid\":\"r8\",\"time\":\"" + System.currentTimeMillis() + "\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CallInActivity_.class.getName(), started.getComponent().getClassName());
        ActivityController<CallInActivity_> screen = Robolectric.buildActivity(CallInActivity_.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaPlayer ring = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.getState());

        push("{\"pushTtype\":\"218\",\"pType\":\"219\",\"terminalId\":\"" + terminalid + "\",\"roomid\":\"r8\"}");
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.STOPPED, ring.getState());
    }

    @Test
    public void callPushInTheBackgroundRaisesAFullScreenNotificationThatRings() throws Exception {
        MyApplication app = MyApplication.getInstance();
        ActivityController<HomeActivity_>[] home = new ActivityController[1];
        String terminalid = openHome(home);
        home[0].pause().stop();

        push("{\"pushTtype\":\"218\",\"pType\":\"218\",\"terminalId\":\"" + terminalid
                + "\",\"roomid\":\"r9\",\"time\":\"" + System.currentTimeMillis() + "\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ben is calling you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent open = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(CallInActivity_.class.getName(), open.getComponent().getClassName());
        Robolectric.buildActivity(CallInActivity_.class, open).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }
}
