package com.normezo.kwatchmanager.ui.video;

import android.content.Context;
import android.content.Intent;

import com.normezo.kwatchmanager.JCEvent.JCEvent;
import com.normezo.kwatchmanager.JCEvent.JCCallMessageEvent;
import com.normezo.kwatchmanager.JCEvent.JCLoginEvent;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.ui.home.HomeModelImp;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.zenrimex.cloud.JCCall;
import com.zenrimex.cloud.JCCallCallback;
import com.zenrimex.cloud.JCCallItem;
import com.zenrimex.cloud.JCClient;
import com.zenrimex.cloud.JCClientCallback;
import com.zenrimex.cloud.JCMediaDevice;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * Holds the video-call engine's client, call and media device, and turns its callbacks into
 * JCEvents on the event bus. A call placed to a watch opens the call screen.
 */
public class JCManager implements JCClientCallback, JCCallCallback {

    private static final JCManager INSTANCE = new JCManager();

    public JCClient client;
    public JCCall call;
    public JCMediaDevice mediaDevice;

    private Context context;
    /** Set while an answered incoming call is being placed, so its screen opens as called in. */
    private boolean answering;

    public static JCManager getInstance() {
        return INSTANCE;
    }

    public boolean initialize(Context context) {
        this.context = context.getApplicationContext();
        client = JCClient.create(this.context, "", this, null);
        mediaDevice = JCMediaDevice.create(this.context);
        call = JCCall.create(client, mediaDevice, this);
        return true;
    }

    public void uninitialize() {
        termJC();
        if (client != null) {
            client.logout();
        }
    }

    /** Ends every call. */
    public void termJC() {
        if (call == null) return;
        for (JCCallItem item : new ArrayList<>(call.getCallItems())) {
            call.term(item, JCCall.REASON_TERM_BY_SELF, "");
        }
    }

    /** Answers a watch's call request: calls the watch in the given room and shows it as called in. */
    public boolean answer(Terminal terminal, String roomId) {
        if (call == null || terminal == null) return false;
        termJC();
        answering = true;
        HomeModelImp.callTerminalid = terminal.terminalid;
        boolean ret = call.call(terminal.videoterminalid, true, new JCCall.CallParam("AsrAPP", roomId));
        answering = false;
        return ret;
    }

    @Override
    public void onLogin(boolean result, int reason) {
        Logger.i("JC login=" + result);
        EventBus.getDefault().post(new JCLoginEvent(result, reason));
    }

    @Override
    public void onLogout(int reason) {
        Logger.i("JC logout=" + reason);
    }

    @Override
    public void onCallItemAdd(JCCallItem item) {
        Terminal terminal = AppUtil.getTerminal(HomeModelImp.callTerminalid);
        if (item.getDirection() == JCCall.DIRECTION_OUT && terminal != null) {
            // Started from the application's context, so it needs a task of its own.
            Intent intent = new Intent(context, CallActivity.class);
            intent.putExtra("terminal", terminal);
            intent.putExtra("isCallOut", !answering);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CALL_UI));
    }

    @Override
    public void onCallItemRemove(JCCallItem item, int reason, String description) {
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CALL_REMOVE));
    }

    @Override
    public void onCallItemUpdate(JCCallItem item) {
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CALL_UI));
        EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CALL_UPDATE));
    }

    @Override
    public void onMessageReceive(String type, String content, JCCallItem item) {
        EventBus.getDefault().post(new JCCallMessageEvent(type, content, item));
    }
}
