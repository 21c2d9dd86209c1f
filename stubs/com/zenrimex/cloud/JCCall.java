// Stand-in for the video-call SDK's call module. Calls are kept on this device; the far end (the
// watch, reached through the vendor's cloud, which is not rebuilt) is driven by the peer* methods:
// peerCall (the watch calls in), peerAnswer, peerHangUp. State changes reach the callback as the SDK
// would hand them.
package com.zenrimex.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCCall {

    public static final int DIRECTION_IN = 0;
    public static final int DIRECTION_OUT = 1;
    public static final int STATE_PENDING = 1;
    public static final int STATE_TALKING = 3;
    public static final int STATE_OK = 4;
    public static final int STATE_CANCELED = 6;
    public static final int REASON_NONE = 0;
    public static final int REASON_NOT_LOGIN = 1;
    public static final int REASON_TERM_BY_SELF = 10;
    public static final int REASON_TERM_BY_OTHER = 11;

    /** The call's extra text and ticket, handed to the peer. */
    public static class CallParam {
        public final String extraParam;
        public final String ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }

    /** A call's media settings; the stand-in keeps them and encodes nothing. */
    public static class MediaConfig {
    }

    public boolean termWhenNetDisconnected;
    private final JCClient client;
    private final JCCallCallback callback;
    private final List<JCCallItem> items = new ArrayList<>();
    private Object mediaConfig;

    private JCCall(JCClient client, JCCallCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCMediaDevice mediaDevice, JCCallCallback callback) {
        return new JCCall(client, callback);
    }

    public List<JCCallItem> getCallItems() {
        return items;
    }

    public JCCallItem getActiveCallItem() {
        for (JCCallItem item : items) {
            if (item.active) return item;
        }
        return null;
    }

    /** Places a call; refused before login or while another call is up. */
    public boolean call(String userId, boolean video, CallParam param) {
        if (client.getState() != JCClient.STATE_LOGINED || userId == null || !items.isEmpty()) {
            return false;
        }
        JCCallItem item = new JCCallItem(userId, DIRECTION_OUT, video, param == null ? null : param.extraParam);
        add(item);
        return true;
    }

    public boolean answer(JCCallItem item, boolean video) {
        if (!items.contains(item) || item.direction != DIRECTION_IN || item.state != STATE_PENDING) {
            return false;
        }
        talk(item);
        return true;
    }

    public boolean term(JCCallItem item, int reason, String description) {
        if (!items.contains(item)) return false;
        remove(item, item.state == STATE_TALKING ? STATE_OK : STATE_CANCELED, reason, description);
        return true;
    }

    public boolean sendMessage(JCCallItem item, String type, String content) {
        if (item == null || !items.contains(item)) return false;
        return true;
    }

    public boolean updateMediaConfig(Object config) {
        mediaConfig = config;
        return true;
    }

    public boolean audioRecord(JCCallItem item, boolean enable, String filePath) {
        if (item == null) return false;
        item.audioRecord = enable;
        callback.onCallItemUpdate(item);
        return true;
    }

    public boolean videoRecord(JCCallItem item, boolean enable, boolean remote, int width, int height,
                               String filePath, boolean bothAudio) {
        if (item == null) return false;
        if (remote) item.remoteVideoRecord = enable;
        else item.localVideoRecord = enable;
        callback.onCallItemUpdate(item);
        return true;
    }

    /** The watch calls this user: a pending incoming call. */
    public JCCallItem peerCall(String userId, boolean video, String extraParam) {
        JCCallItem item = new JCCallItem(userId, DIRECTION_IN, video, extraParam);
        add(item);
        return item;
    }

    /** The watch answers an outgoing call. */
    public void peerAnswer(JCCallItem item) {
        if (items.contains(item) && item.direction == DIRECTION_OUT && item.state == STATE_PENDING) {
            talk(item);
        }
    }

    /** The watch hangs up. */
    public void peerHangUp(JCCallItem item) {
        if (items.contains(item)) {
            remove(item, item.state == STATE_TALKING ? STATE_OK : STATE_CANCELED, REASON_TERM_BY_OTHER, "");
        }
    }

    private void add(JCCallItem item) {
        for (JCCallItem other : items) other.active = false;
        item.active = true;
        items.add(item);
        callback.onCallItemAdd(item);
    }

    private void talk(JCCallItem item) {
        item.state = STATE_TALKING;
        item.talkingBeginTime = System.currentTimeMillis() / 1000;
        item.uploadVideoStreamOther = item.video;
        callback.onCallItemUpdate(item);
    }

    private void remove(JCCallItem item, int state, int reason, String description) {
        item.state = state;
        item.active = false;
        items.remove(item);
        callback.onCallItemRemove(item, reason, description);
    }
}
