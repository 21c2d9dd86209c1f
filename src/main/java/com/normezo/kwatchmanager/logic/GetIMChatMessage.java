/*
 * Fetches a user's offline chat messages for their watch terminals, stores them and announces
 * them. run looks up the network client and message DAO, reads the user's terminal ids, and loads
 * each terminal from the cache. For every terminal, or only the one set through
 * setTargetTerminalId, getOssMessage makes a blocking request. It then turns each entry into an
 * IMChatMessage with processSingleMessage. It posts notifications when the home screen is not in
 * the foreground, saves the batch in one transaction, refreshes the unread count and posts a
 * REFRESH_CHAT_LIST event.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.content.Intent;

import com.obdevex.hollywood.dao.IMChatMessageDao;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.QueryIMMsgParams;
import com.normezo.kwatchmanager.network.response.OssMessageResult;
import com.normezo.kwatchmanager.ui.im.IMChatActivity_;
import com.normezo.kwatchmanager.utils.ACache;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Base64Utils;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.ParcelableUtil;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.UiUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlankCheckUtil;
import de.greenrobot.event.EventBus;

/**
 * @Description 获取离线消息
 */
public class GetIMChatMessage implements Runnable {

    /**
     * Null until run assigns it, so getOssMessage only works when called from run.
     */
    public NetworkClient networkClient;

    private Context mContext;
    private boolean companyPush;

    private final String userid;
    private final String userkey;

    /**
     * Also assigned only in run, before any terminal is processed.
     */
    private IMChatMessageDao imChatMessageDao;
    /**
     * Filled by init from the group chat title resource and appended to the terminal name as the
     * title for category "2" notifications.
     */
    private String framilyStr = "";
    /**
     * An empty value makes run query every cached terminal; set it before run to limit the work to
     * one terminal id.
     */
    private String targetTerminalId = "";

    public GetIMChatMessage(Context mContext, String userkey, String userid, boolean companyPush) {
        this.userid = userid;
        this.userkey = userkey;
        this.companyPush = companyPush;
        this.mContext = mContext;
        init();
    }

    public GetIMChatMessage(Context mContext, String userkey, String userid) {
        this.userid = userid;
        this.userkey = userkey;
        this.companyPush = false;
        this.mContext = mContext;
        init();
    }

    /**
     * Looks up each id as a key in the "network" ACache and unmarshals the stored Parcelable bytes
     * into a Terminal. Ids with no cached bytes are skipped, so the result can be shorter than the
     * array or empty.
     */
    private List<Terminal> cachedTerminals(String useridStr, String[] terminalidArr) {
        ACache cache = ACache.get("network");
        ArrayList<Terminal> terminals = new ArrayList<>();
        for (int i = 0; i < terminalidArr.length; i++) {
            byte[] terminalsCached = cache.getByteArray(terminalidArr[i]);
            if (terminalsCached != null) {
                Terminal t = ParcelableUtil.unmarshall(terminalsCached, Terminal.CREATOR);
                terminals.add(t);
            }

        }
        return terminals;
    }

    /**
     * Makes a blocking socket request for one terminal's messages and only continues when a result
     * with code 0 comes back. Any other result leaves the database unchanged.
     */
    private void getOssMessage(String useridStr, String usekey, Terminal terminal) {

        QueryIMMsgParams values = new QueryIMMsgParams(useridStr, usekey, terminal.terminalid);

        OssMessageResult result = networkClient.socketBlockingRequest(OssMessageResult.class, values);

        if (result != null && result.code == 0) {
            ArrayList<IMChatMessage> messageList = new ArrayList<>();

            for (OssMessageResult.Ossfileuplist ossfileuplist : result.result.ossfileuplist) {
                processSingleMessage(ossfileuplist, terminal.terminalid, messageList);
            }

            if (messageList.size() > 0) {
                // Set to true as soon as a non-null message has a blank sender or one equal to the
                // terminal id. For example, with senders "u1" and that terminal id, the second
                // message sets it. Messages from other senders alone leave the connection state
                // untouched.
                boolean databaseChanged = false;
                for (IMChatMessage message : messageList) {
                    if (message != null) {
                        if (!BlankCheckUtil.isNullOrEmpty(message.getSender()) && !message.getSender().equals(terminal.terminalid)) {
                            continue;

                        } else {
                            databaseChanged = true;
                            break;
                        }
                    } else {
                        continue;
                    }
                }
                if (databaseChanged) {
                    TerminalUtil.updateNetConnected(terminal.terminalid);
                }

                // Notifications are built from the in-memory list, and the whole list is then
                // inserted in one transaction before the unread count is refreshed and the chat
                // list event is posted.
                pushNotifi(messageList, terminal);
                imChatMessageDao.insertInTx(messageList);
                TerminalUtil.getChatUnreadChatMsg(mContext, useridStr, terminal.terminalid);
                EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminal.terminalid));

            }
        }
    }

    private void init() {
        framilyStr = mContext.getString(R.string.group_chat_title2);
    }

    /**
     * Every entry becomes an incoming message (isLeft true, status 2) owned by this user and
     * terminal. Integer.valueOf and Long.valueOf throw on non-numeric ids or times. That exception
     * reaches run's catch and stops the remaining terminals.
     */
    private void processSingleMessage(OssMessageResult.Ossfileuplist ossfileuplist, String terminalid, ArrayList<IMChatMessage> messageList) {
        String[] split;
        IMChatMessage message = new IMChatMessage();
        message.setSender(ossfileuplist.sendid);
        message.setOssfileid(Integer.valueOf(ossfileuplist.ossfileid));
        message.setUserid(userid);
        message.setTerminalid(terminalid);
        message.setCategory(String.valueOf(ossfileuplist.category));
        message.setDatetime(ossfileuplist.uptime);
        message.setTime(Long.valueOf(ossfileuplist.longuptime));
        message.setStatus(2);
        message.isLeft = true;
        // The body is split on the "@eiot@" separator. Only filetype 1 reads the parts; for
        // example "5@eiot@hello" gives extra info 5 and content "hello".
        split = ossfileuplist.body.split("@eiot@");
        switch (ossfileuplist.filetype) {
            case 1:
                // Filetype 1 needs at least two parts with a numeric first part. Without a
                // separator, split[1] throws ArrayIndexOutOfBoundsException.
                message.setContent(split[1]);
                message.setExtraInfo(Integer.valueOf(split[0]));
                message.setIsProcessed(false);
                message.setFiletype("1");
                break;
            case 2:
                message.setIsProcessed(true);
                message.setContent(ossfileuplist.body);
                // Category 3 maps filetype 2 to "8" and, below, filetype 4 to "9"; other
                // categories keep the server filetype.
                if (ossfileuplist.category == 3) {
                    message.setFiletype("8");
                } else {
                    message.setFiletype("2");
                }

                break;
            case 3:
                message.setFiletype("3");
                // Filetypes 3 and 5 store the body only after Base64Utils.setDecrypt; filetypes 2,
                // 4 and 7 keep it raw.
                message.setContent(Base64Utils.setDecrypt(ossfileuplist.body));

                break;

            case 4:
                message.setContent(ossfileuplist.body);
                if (ossfileuplist.category == 3) {
                    message.setFiletype("9");
                } else {
                    message.setFiletype("4");
                }
                break;

            case 5:
                message.setContent(Base64Utils.setDecrypt(ossfileuplist.body));
                message.setFiletype("5");
                break;

            case 7:
                message.setContent(ossfileuplist.body);
                message.setFiletype("7");
                break;

            // Unknown filetypes, including 6, are still added to the list, with no content or
            // filetype set.
            default:

                break;

        }

        messageList.add(message);
    }

    /**
     * Posts one notification per non-null message, but only while HomeActUtil reports the app is
     * not in the foreground. Category "1" uses the terminal name as the title and an intent for
     * category "1". Category "2" uses the group title and an intent for category "2". Other
     * categories get no notification.
     */
    private void pushNotifi(List<IMChatMessage> messages, Terminal terminal) {
        if (BlankCheckUtil.isEmpty(messages)) {
            return;
        }
        if (!HomeActUtil.getInstance().isForeground()) {

            String title = terminal.name;

            String titleFamily = terminal.name + framilyStr;

            Intent inputIntent = IMChatActivity_.intent(mContext).terminal(terminal).category("1").get();
            Intent inputIntent2 = IMChatActivity_.intent(mContext).terminal(terminal).category("2").get();

            for (IMChatMessage message : messages) {

                if (message == null) {
                    continue;
                }

                String chatContent = UiUtil.getChatContent(mContext, terminal.terminalid, message);

                switch (message.getCategory()) {
                    case "1":
                        PushUtil.getInstance().push(title, chatContent, inputIntent);
                        break;
                    case "2":
                        PushUtil.getInstance().push(titleFamily, chatContent, inputIntent2);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void run() {

        // These two lookups must come first because getOssMessage and processSingleMessage use
        // both fields.
        networkClient = MyApplication.getInstance().getNetworkClient();

        imChatMessageDao = MyApplication.getInstance().getDefaultSession().getIMChatMessageDao();

        AppDefault appDefault = new AppDefault();

        UserDefault user = new UserDefault(appDefault.getUserid());

        if (!BlankCheckUtil.isNullOrEmpty(user.getTerminals())) {

            // The stored terminal list is a ";"-separated string of terminal ids, such as "t1;t2",
            // which become the cache keys.
            String[] terminalidArr = user.getTerminals().split(";");

            // One try wraps every terminal, so an exception for one terminal is logged and the
            // terminals after it are not queried.
            try {

                List<Terminal> list = cachedTerminals(user.getUserid(), terminalidArr);

                if (!BlankCheckUtil.isEmpty(list)) {

                    // With a target id, only the cached terminal whose terminalid matches it is
                    // fetched; null entries are skipped.
                    if (!BlankCheckUtil.isNullOrEmpty(targetTerminalId)) {

                        for (Terminal terminal : list) {

                            if (terminal != null) {
                                if (targetTerminalId.equals(terminal.terminalid)) {

                                    getOssMessage(userid, userkey, terminal);

                                }

                            }

                        }

                    } else {
                        for (Terminal terminal : list) {
                            getOssMessage(userid, userkey, terminal);
                        }

                    }
                }

            } catch (Exception e) {
                Logger.e(e);
            }

        }

    }

    /**
     * Must be called before run to take effect; run reads the field once.
     */
    public void setTargetTerminalId(String targetTerminalId) {
        this.targetTerminalId = targetTerminalId;
    }
}
