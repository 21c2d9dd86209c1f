package com.normezo.kwatchmanager.logic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.PushUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.Observable;
import watchserver.WatchServer;

/** A watch's chat message while the app is in the background: a notification that opens the chat with that watch. */
@RunWith(RobolectricTestRunner.class)
public class GetIMChatMessageTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(RuntimeEnvironment.getApplication());
        server = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        new AppDefault().setUserid("u2");
        new AppDefault().setUserkey("k2");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMessageInTheBackgroundNotifiesAndOpensTheChat() {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u2", "k2", "860000000000002", "Dad", "Eva", "", "", "",
                        "2017/03", "20", 110, 2, "1", "")).result.terminalid;
        Observable.create(new LoadTerminalList()).blockingLast();
        server.chat(terminalid, "2", "3", Base64Utils.setEncryption("home soon"));

        new GetIMChatMessage(app, "k2", "u2", true).run();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("home soon", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(IMChatActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra(IMChatActivity_.CATEGORY_EXTRA));
        assertEquals(terminalid, ((Terminal) open.getParcelableExtra(IMChatActivity_.TERMINAL_EXTRA)).terminalid);
    }
}
