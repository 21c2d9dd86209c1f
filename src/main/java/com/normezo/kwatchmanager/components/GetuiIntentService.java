/*
 * Handles messages from the GeTui push SDK: it keeps the push client id, reports a changed id
 * through PushManager, and routes each pass-through payload by its JSON fields. The payload's
 * pushTtype and pType strings choose what happens: an IM chat fetch, EventBus posts, a local
 * notification through PushManager.showNotification, or a terminal message fetch. Each fetch
 * builds a GetTerminalMessage or GetIMChatMessage from the user key and id held by a lazily
 * created AppDefault and hands it to PushManager.getPushData. When the SDK reports going offline,
 * GeTui is initialised again.
 */
package com.normezo.kwatchmanager.components;

import android.content.Context;

import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.entities.PushNotification;
import com.normezo.kwatchmanager.logic.GetIMChatMessage;
import com.normezo.kwatchmanager.logic.GetTerminalMessage;
import com.normezo.kwatchmanager.logic.PushManager;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.EventBusSend;
import com.normezo.kwatchmanager.utils.GetuiUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.SaveData;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;

import unnamed.BlankCheckUtil;
import de.greenrobot.event.EventBus;

/**
 * 继承 GTIntentService 接收来⾃GeTui Server的消息，并处理相应事件消息
 * onReceiveMessageData 处理透传消息
 * onReceiveClientId 接收 cid
 * onReceiveOnlineState cid 离线上线通知
 * onReceiveCommandResult 各种事件处理回执
 */
public class GetuiIntentService extends GTIntentService {
    /**
     * Created on the first pass-through message and reused after that; the fetch helpers read the
     * user key and id from it, so they depend on onReceiveMessageData having set it first.
     */
    private AppDefault mAppDefault = null;

    public GetuiIntentService() {
    }

    /**
     * 接收 cid
     *
     * @param context
     * @param clientId
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.i("s=" + clientId);
        Logger.i("clientId=" + SaveData.getInstance().getClientId());

        // A blank stored id never matches, so the first id received is always saved and reported;
        // an unchanged id returns early and the server is not updated again.
        if (!BlankCheckUtil.isBlank(SaveData.getInstance().getClientId()) && SaveData.getInstance().getClientId().equals(clientId)) {
            Logger.i("clientId.equals");

            return;
        }

        SaveData.getInstance().setClientId(clientId);

        // Reads back the value just stored, so the new id is what gets reported.
        PushManager.updatePushClientId(SaveData.getInstance().getClientId());
    }

    /**
     * 处理透传消息
     *
     * @param context
     * @param message
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        Logger.i("消息通知");

        if (mAppDefault == null) {
            mAppDefault = new AppDefault();
        }

        byte[] payloadData = message.getPayload();
        String payloadJsonStr;
        // A null payload skips all handling, so nothing is fetched or posted.
        if (payloadData != null) {
            // Decoded with the platform default charset.
            payloadJsonStr = new String(payloadData);
            Logger.i(payloadJsonStr);
            try {
                JSONObject object = new JSONObject(payloadJsonStr);
                // With no pushTtype only the terminal id is used, and the fetch is sent without
                // the JSON object.
                if (BlankCheckUtil.isBlank(object.optString("pushTtype"))) {
                    getPushData(object.optString("terminalId"));
                    return;
                }

                Logger.i(object.optString("pushTtype"));
                // 219 goes to the IM chat fetch, 218 and 220 are routed further by pType, and any
                // other value falls back to a terminal message fetch that carries the payload.
                switch (object.optString("pushTtype")) {
                    case "219":
                        getImChat(object.optString("terminalId"), object);
                        break;
                    case "218":
                    case "220":
                        // pType is checked twice: this first switch only posts refresh events, and
                        // the second one still runs after it. For example, pType 302 posts
                        // UPDATE_TERMINAL_MESSAGE here, matches nothing below, and so also reaches
                        // the default terminal message fetch; 301 does the same after the OTA
                        // refresh.
                        switch (object.optString("pType")) {
                            case "301":
                                EventBusSend.otaRefreshTerminal();
                                break;
                            case "302":
                                EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_MESSAGE, object.optString("terminalId")));
                                break;
                        }

                        switch (object.optString("pType")) {
                            case "218":
                            case "219":
                            case "222":
                            case "223":
                                // These pTypes reach EventBus subscribers as a PushNotification
                                // that carries the raw JSON, and no fetch is made.
                                PushNotification tempPushNotification = new PushNotification();
                                tempPushNotification.pushType = object.optString("pType");
                                tempPushNotification.jsonObject = object;
                                EventBus.getDefault().post(tempPushNotification);
                                break;
                            case "13":
                                // pType 13 shows a local notification built from the payload's
                                // title and content.
                                PushManager.showNotification(object.optString("terminalId"), 1, object.optString("title"), object.optString("content"), object);
                                break;
                            default:
                                getPushData(object.optString("terminalId"), object);
                                break;
                        }
                        break;
                    default:
                        getPushData(object.optString("terminalId"), object);
                        break;
                }
            } catch (Exception e) {
                // Any parse or handling failure still runs a terminal message fetch, with no
                // target terminal and no payload.
                Logger.e(e);
                getPushData();
            }
        }

    }

    private void getPushData() {
        getPushData("", null);
    }

    private void getPushData(String terminalId) {
        getPushData(terminalId, null);
    }

    private void getPushData(JSONObject jsonObject) {
        getPushData("", jsonObject);
    }

    private void getPushData(String terminalId, JSONObject jsonObject) {
        // The JSON object may be null here; a blank terminal id leaves the target terminal unset.
        GetTerminalMessage getCenterMessage = new GetTerminalMessage(this, mAppDefault.getUserkey(), mAppDefault.getUserid(), jsonObject);
        if (!BlankCheckUtil.isBlank(terminalId)) {
            getCenterMessage.setTargetTerminalId(terminalId);
        }
        PushManager.getPushData(getCenterMessage);
    }

    private void getImChat(String terminalId, JSONObject jsonObject) {
        GetIMChatMessage getMessage = new GetIMChatMessage(this, mAppDefault.getUserkey(), mAppDefault.getUserid());
        if (!BlankCheckUtil.isBlank(terminalId)) {
            getMessage.setTargetTerminalId(terminalId);
        }
        PushManager.getPushData(getMessage);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        Logger.i("推送状态=" + (b ? "在线" : "离线"));

        // Only the switch to offline triggers a re-init; coming online is just logged.
        if (!b)
            GetuiUtil.getInstance().reInitGetui(context, false);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    @Override
    public void onNotificationMessageArrived(Context arg0, GTNotificationMessage arg1) {
        Logger.i("通知消息");
    }

    @Override
    public void onNotificationMessageClicked(Context arg0, GTNotificationMessage arg1) {
    }

    /**
     * 接收推送服务器返回的 token
     *
     * @param context
     * @param s
     */
    @Override
    public void onReceiveDeviceToken(Context context, String s) {
        super.onReceiveDeviceToken(context, s);
        Logger.i("厂商_Token=" + s);
    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
    }
}
