package com.normezo.kwatchmanager.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.logic.LoadTerminalList;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.network.request.BindTerminalRelationParams;
import com.normezo.kwatchmanager.network.response.BindTerminalRelationResult;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.ui.information.InformationActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.PushUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import de.greenrobot.event.EventBus;
import watchserver.WatchServer;

/** The push service's callbacks: each payload's dispatch, and the client id reported to the watch server. */
@RunWith(RobolectricTestRunner.class)
public class GetuiIntentServiceTest {
    private WatchServer server;
    private MyApplication app;
    private GetuiIntentService service;
    private String terminalid;
    public final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = WatchTestSupport.startServer();
        app = MyApplication.getInstance();
        // notifications go out once the app has started (MyApplication.initApp)
        PushUtil.getInstance().init(app);
        new AppDefault().setUserid("u8");
        new AppDefault().setUserkey("k8");
        terminalid = app.getNetworkClient().socketBlockingRequest(BindTerminalRelationResult.class,
                new BindTerminalRelationParams("u8", "k8", "860000000000031", "Mum", "Zoe", "", "", "",
                        "2017/03", "20", 110, 2, "1", "")).result.terminalid;
        Observable.create(new LoadTerminalList()).blockingLast();
        // the home screen turns push on
        PushManager.start();
        service = Robolectric.buildService(GetuiIntentService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void push(String json) {
        service.onReceiveMessageData(app, new GTTransmitMessage(json.getBytes()));
    }

    private Notification notification(String text) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] found = new Notification[1];
        WatchTestSupport.waitUntil(() -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (text.equals(String.valueOf(shadowOf(n).getContentText()))
                        || text.equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                    found[0] = n;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    public void onEventMainThread(Event event) {
        events.add(event);
    }

    public void onEventMainThread(MessageEvent event) {
        events.add(event.event);
    }

    @Test
    public void eachPayloadFetchesOrNotifiesAsItsTypeSays() throws Exception {
        EventBus.getDefault().register(this);
        // a watch's message: fetched and notified, opening the watch's messages
        Map<String, Object> sos = new HashMap<>();
        sos.put("time", "2026-12-14 08:05:00");
        sos.put("gaodelat", 22500000);
        sos.put("gaodelng", 114000000);
        server.report(terminalid, "sosmsg", sos);
        push("{\"terminalId\":\"" + terminalid + "\"}");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        WatchTestSupport.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification alarm = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(InformationActivity_.class.getName(), shadowOf(alarm.contentIntent).getSavedIntent().getComponent().getClassName());

        // chat: fetched and notified, opening the chat
        server.chat(terminalid, "2", "3", Base64Utils.setEncryption("home soon"));
        push("{\"pushTtype\":\"219\",\"terminalId\":\"" + terminalid + "\"}");
        Notification chat = notification("home soon");
        assertEquals(IMChatActivity_.class.getName(), shadowOf(chat.contentIntent).getSavedIntent().getComponent().getClassName());

        // a plain notification from the server
        push("{\"pushTtype\":\"218\",\"pType\":\"13\",\"terminalId\":\"" + terminalid
                + "\",\"title\":\"School\",\"content\":\"Zoe left school\"}");
        assertEquals("School", String.valueOf(shadowOf(notification("Zoe left school")).getContentTitle()));

        // an update of the watch's software, and of its details: the screens that show them refresh
        push("{\"pushTtype\":\"218\",\"pType\":\"301\",\"terminalId\":\"" + terminalid + "\"}");
        push("{\"pushTtype\":\"218\",\"pType\":\"302\",\"terminalId\":\"" + terminalid + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains(Event.REFRESH_TERMINAL_LIST));
        assertTrue(events.contains(Event.UPDATE_TERMINAL_MESSAGE));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theClientIdIsReportedToTheWatchServerAndWithdrawnWhenPushStops() throws Exception {
        service.onReceiveClientId(app, "cid-1");
        WatchTestSupport.waitUntil(() -> app.server_ok);
        assertEquals("cid-1", server.pushClientOf("u8"));
        assertEquals("cid-1", new AppDefault().getPushClientId());

        PushManager.stop(new AppDefault());
        WatchTestSupport.waitUntil(() -> server.pushClientOf("u8") == null);
        assertNull(server.pushClientOf("u8"));
    }
}
