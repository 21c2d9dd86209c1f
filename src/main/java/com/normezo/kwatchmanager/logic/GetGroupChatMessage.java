/*
 * Runnable, run after a push arrives, that loads offline group voice messages for every terminal
 * the server reports. It stores them through GroupChatMessageDao and then raises a notification.
 * run asks for the list of terminals with pending messages, and process fetches, converts and
 * saves the messages of one terminal. Both requests return their results directly, so run waits
 * for each reply in turn.
 */
package com.normezo.kwatchmanager.logic;

import com.obdevex.hollywood.dao.GroupChatMessageDao;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.entities.PushNotification;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.GetGroupMessageParams;
import com.normezo.kwatchmanager.network.request.GetPushNotificationParams;
import com.normezo.kwatchmanager.network.response.GetGroupMessageResult;
import com.normezo.kwatchmanager.network.response.GetPushNotificationResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 收到推送后加载离线消息
 */
public class GetGroupChatMessage implements Runnable {

    private final String userkey;
    private final String userid;
    private final JSONObject jsonObject;
    /**
     * When true, new messages are announced by posting a PushNotification on EventBus instead of
     * through PushManager.
     */
    private boolean companyPush;

    public GetGroupChatMessage(String userkey, String userid, JSONObject jsonObject) {
        this.userid = userid;
        this.userkey = userkey;
        this.jsonObject = jsonObject;
        companyPush = false;
    }

    /**
     * accessToken is stored as userkey and used the same way in every request.
     */
    public GetGroupChatMessage(String accessToken, String userId, JSONObject jsonObject, boolean companyPush) {
        this.userid = userId;
        this.userkey = accessToken;
        this.jsonObject = jsonObject;
        this.companyPush = companyPush;
    }


    @Override
    public void run() {
        String title = "群聊提醒";
        String content = "宝贝的家庭圈给您发来一条语音,请注意查收!";
        // The built-in title and content are used only when there is no payload; with a payload, a
        // missing key gives an empty string from optString.
        if (jsonObject != null) {
            title = jsonObject.optString("title");
            content = jsonObject.optString("content");
        }
        NetworkClient client = MyApplication.getInstance().getNetworkClient();
        GetPushNotificationParams params = new GetPushNotificationParams(userkey, userid);
        GetPushNotificationResult getPushNotificationResult = client.socketBlockingRequest(GetPushNotificationResult.class, params);
        // Terminals are processed only when the reply exists and has code 0, each handled in turn
        // on this thread.
        if (getPushNotificationResult != null && getPushNotificationResult.code == 0) {
            GroupChatMessageDao dao = MyApplication.getInstance().getDefaultSession().getGroupChatMessageDao();
            for (GetPushNotificationResult.MessageCount item : getPushNotificationResult.result.terminallist) {
                process(client, dao, item.terminalid, title, content);
            }
        }
    }

    /**
     * @param client     网络
     * @param dao        数据
     * @param terminalId Cid
     * @param title      标题
     * @param content    内容
     */

    private void process(NetworkClient client, GroupChatMessageDao dao, String terminalId, String title, String content) {
        GetGroupMessageResult getGroupMessageResult = client.socketBlockingRequestNew(GetGroupMessageResult.class, new GetGroupMessageParams(userkey, userid, terminalId));

        if (getGroupMessageResult != null && getGroupMessageResult.code == 0) {
            List<GetGroupMessageResult.Voice> voiceGroupList = getGroupMessageResult.result.voiceGroupList;

            if (voiceGroupList != null && voiceGroupList.size() != 0) {
                ArrayList<GroupChatMessage> list = new ArrayList<>();
                for (GetGroupMessageResult.Voice item :
                        getGroupMessageResult.result.voiceGroupList) {
                    GroupChatMessage chatMessage = new GroupChatMessage();
                    chatMessage.setUserid(userid);
                    chatMessage.setTerminalid(terminalId);
                    // Sender is set only for upType 1; for any other value it is left unset.
                    if (item.upType == 1) {
                        chatMessage.setSender(item.openuserid);
                    }
                    // longadddatetime arrives as text; a non-numeric value makes parseLong throw,
                    // which ends run.
                    chatMessage.setTime(Long.parseLong(item.longadddatetime));
                    chatMessage.setContent(item.msgid);
                    // fileType is shifted down by one. E.g. fileType 1 gives type 0, which stays
                    // unprocessed, while fileType 2 gives type 1 and is marked processed at once.
                    int type = item.fileType - 1;
                    chatMessage.setType(type);
                    if (type != 0) {
                        chatMessage.setIsProcessed(true);
                    }
                    list.add(chatMessage);
                }
                // All converted messages are inserted in one transaction before anyone is
                // notified.
                dao.insertInTx(list);
                int new_count = getGroupMessageResult.result.voiceGroupList.size();
                if (new_count != 0) {
                    // The company path forwards pType and the raw payload over EventBus; otherwise
                    // PushManager gets the message count along with the title and content chosen
                    // in run.
                    if (companyPush) {
                        PushNotification pushNotification = new PushNotification();
                        pushNotification.terminalid = terminalId;
                        pushNotification.pushType = jsonObject.optString("pType");
                        pushNotification.jsonObject = jsonObject;
                        EventBus.getDefault().post(pushNotification);
                    } else {
                        PushManager.onNewIMMessage(terminalId, new_count, title, content, jsonObject);
                    }
                }
            }
        }
    }
}
