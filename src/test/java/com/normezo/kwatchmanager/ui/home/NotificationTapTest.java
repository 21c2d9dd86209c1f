package com.normezo.kwatchmanager.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.GetuiIntentService;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.information.InformationActivity_;
import com.normezo.kwatchmanager.utils.PushUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import watchserver.WatchServer;

/** A push shown while home is in the background: its tap brings home back, which opens the watch's messages. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTapTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u11", "k11");
        WatchTestSupport.bindWatch("u11", "k11", "860000000000111", "Mum", "Ben");
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(MyApplication.getInstance());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theTapOpensTheScreenThePushIsAbout() throws Exception {
        ActivityController<HomeActivity_> controller = Robolectric.buildActivity(HomeActivity_.class).setup();
        HomeActivity_ home = controller.get();
        WatchTestSupport.waitUntil(() -> home.mTerminals != null && !home.mTerminals.isEmpty());
        String terminalid = home.mTerminals.get(0).terminalid;
        controller.pause().stop();

        Robolectric.buildService(GetuiIntentService.class).create().get().onReceiveMessageData(MyApplication.getInstance(),
                new GTTransmitMessage(("{\"pushTtype\":\"218\",\"pType\":\"13\",\"terminalId\":\"" + terminalid
                        + "\",\"title\":\"School\",\"content\":\"Ben left school\"}").getBytes()));
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        WatchTestSupport.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity_.class.getName(), tap.getComponent().getClassName());

        controller.newIntent(tap).restart().start().resume();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(InformationActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals("Ben", ((Terminal) opened.getParcelableExtra("terminal")).name);
    }
}
