package com.normezo.kwatchmanager.ui.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.igexin.sdk.message.GTTransmitMessage;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.components.GetuiIntentService;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.Base64Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;

import watchserver.WatchServer;

/** A watch writes while the app is in the background: the push brings a notification that opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class IMChatPushTest {
    private WatchServer server;

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startSignedIn("u6", "k6");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pushInTheBackgroundNotifiesAndTheNotificationOpensTheChat() throws Exception {
        MyApplication app = MyApplication.getInstance();
        String terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u6", "k6", "860000000000006", "Mum", "Ben", "", "", "",
                        "2016/01", "22", 118, 1, "2", "")).result.terminalid;
        ActivityController<HomeActivity_> home = Robolectric.buildActivity(HomeActivity_.class).setup();
        WatchTestSupport.waitUntil(() -> home.get().mTerminals != null && !home.get().mTerminals.isEmpty());
        home.pause().stop();

        server.chat(terminalid, "1", "3", Base64Utils.setEncryption("come and see"));
        String payload = "{\"pushTtype\":\"219\",\"terminalId\":\"" + terminalid + "\",\"category\":\"1\"}";
        Robolectric.setupService(GetuiIntentService.class)
                .onReceiveMessageData(app, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WatchTestSupport.waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Ben", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertNotNull(open);

        IMChatActivity_ chat = Robolectric.buildActivity(IMChatActivity_.class, open).setup().get();
        assertEquals("Ben", ((TextView) chat.findViewById(R.id.title_content)).getText().toString());
        RecyclerView list = chat.findViewById(R.id.recycler_view);
        WatchTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
