/*
 * Pulls pending messages for one or all of a user's watch terminals from the server, stores them
 * in the local greenDAO database, and then notifies the app and the user. run() picks the
 * terminals, and getTerminalMessage() handles each one. For each terminal it loads the push
 * settings, makes two blocking socket requests (user-level and terminal-level messages), and saves
 * them through the two saveToDB overloads. Both overloads fill slots of a shared 14-slot count
 * array and pass their saved beans to pushAppMsg() for system notifications. Once both requests
 * are done, the summed counts decide which EventBus events and PushManager calls follow.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.content.Intent;

import androidx.collection.SimpleArrayMap;

import com.obdevex.hollywood.dao.AuthPhoneDao;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.bean.TerminalEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.IsChager;
import com.normezo.kwatchmanager.entities.IsDetached;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.PushNotification;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.TemperatureMsg;
import com.normezo.kwatchmanager.entities.Terminal;
import com.normezo.kwatchmanager.network.NetworkClient;
import com.normezo.kwatchmanager.network.request.GetPushNotificationParams;
import com.normezo.kwatchmanager.network.request.QueryUserSetInfoParams;
import com.normezo.kwatchmanager.network.request.QueryWatcherListParams;
import com.normezo.kwatchmanager.network.request.TerminalReadParams;
import com.normezo.kwatchmanager.network.request.UserReadParams;
import com.normezo.kwatchmanager.network.response.GetPushNotificationResult;
import com.normezo.kwatchmanager.network.response.QueryUserSetInfoResult;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.network.response.TerminalReadResult;
import com.normezo.kwatchmanager.network.response.UserReadResult;
import com.normezo.kwatchmanager.utils.AppIntentUtil;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.DayMsgUtil;
import com.normezo.kwatchmanager.utils.EventBusSend;
import com.normezo.kwatchmanager.utils.HomeActUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PushUtil;
import com.normezo.kwatchmanager.utils.SaveTerminal;
import com.normezo.kwatchmanager.utils.TerminalUtil;
import com.normezo.kwatchmanager.utils.UserDefault;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import unnamed.BlankCheckUtil;
import com.obdevex.hollywood.dao.DaoSession;
import de.greenrobot.event.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Runs on a caller-supplied thread because every server call below is a blocking socket request;
 * one instance processes one push payload for one user.
 */
public class GetTerminalMessage implements Runnable {
    private UserDefault mUserDefault;
    /**
     * The empty default makes run() walk every terminal the server reports; setTargetTerminalId()
     * narrows a run to a single terminal.
     */
    private String targetTerminalId = "";
    private final String userid;
    private final String userkey;
    /**
     * Only consulted when SOS or fencing messages arrive: true routes them as a PushNotification
     * event carrying the raw payload, false hands them to PushManager.
     */
    private boolean companyPush;
    /**
     * The triggering push payload; its "pType" field and the object itself are forwarded with
     * SOS/fencing alerts.
     */
    private final JSONObject jsonObject;
    private Context context;
    private NetworkClient networkClient;

    /**
     * Same as the five-argument constructor with companyPush fixed to false; the network client is
     * captured once here, so MyApplication must already be initialised.
     */
    public GetTerminalMessage(Context context, String userkey, String userid, JSONObject jsonObject) {
        this.userid = userid;
        this.userkey = userkey;
        this.jsonObject = jsonObject;
        this.context = context;
        companyPush = false;
        mUserDefault = new UserDefault(userid);
        networkClient = MyApplication.getInstance().getNetworkClient();
    }

    /**
     * Use this form when the payload came through the company push channel, so SOS/fencing alerts
     * are re-posted as PushNotification events instead of going to PushManager.
     */
    public GetTerminalMessage(Context context, String userkey, String userid, JSONObject jsonObject, boolean companyPush) {
        this.userid = userid;
        this.userkey = userkey;
        this.jsonObject = jsonObject;
        this.companyPush = companyPush;
        this.context = context;
        mUserDefault = new UserDefault(userid);
        networkClient = MyApplication.getInstance().getNetworkClient();
    }

    /**
     * Call setTargetTerminalId() before this if only one terminal should be processed; otherwise
     * the server is asked which terminals have pending messages.
     */
    @Override
    public void run() {
        if (BlankCheckUtil.isBlank(targetTerminalId)) {
            GetPushNotificationParams pushNotificationParams = new GetPushNotificationParams(userkey, userid);
            GetPushNotificationResult testResult = networkClient.socketBlockingRequest(GetPushNotificationResult.class, pushNotificationParams);
            // A failed or null response ends the run without touching any terminal, so nothing is
            // counted, stored or pushed.
            if (testResult == null || testResult.code != 0) return;
            // Terminals are processed one after another on this thread, each with its own blocking
            // requests, so run time grows with the number of listed terminals.
            for (GetPushNotificationResult.MessageCount messageCount : testResult.result.terminallist) {
                String terminalid = messageCount.terminalid;
                getTerminalMessage(terminalid);
            }
        } else {
            getTerminalMessage(targetTerminalId);
        }
    }

    /**
     * Fetches, stores and announces one terminal's messages; slots 0–4, 9 and 12 of countArr come
     * from the terminal read and slots 5–8, 10, 11 and 13 from the user read, so the two saveToDB
     * calls never overwrite each other.
     */
    private void getTerminalMessage(String terminalid) {
        if (BlankCheckUtil.isBlank(terminalid)) return;
        //获取推送设置
        QueryUserSetInfoResult.Data data = SaveTerminal.getInstance().getMsgConfig(terminalid);
        // The push config is cached in SaveTerminal only after a successful query; on failure an
        // uncached empty Data is used, so the next call for this terminal queries again.
        if (data == null) {
            QueryUserSetInfoParams params = new QueryUserSetInfoParams(userid, userkey, terminalid);
            QueryUserSetInfoResult result = networkClient.socketBlockingRequest(QueryUserSetInfoResult.class, params);
            if (result != null && result.code == 0 && result.result != null) {
                data = result.result;
                SaveTerminal.getInstance().saveMsgConfig(terminalid, data);
            } else {
                data = new QueryUserSetInfoResult.Data();
            }
        }
        // Slots a failed request never fills stay zero, so a terminal whose two reads both fail
        // adds up to zero and no events or pushes follow.
        int[] countArr = new int[14];
        UserReadParams userReadParams = new UserReadParams(userkey, userid, terminalid);
        UserReadResult userReadResult = networkClient.socketBlockingRequest(UserReadResult.class, userReadParams);
        // Stores user-level messages first; this overload also replaces slot 6 with the number of
        // unread merged AuthPhone records, not the raw list size.
        saveToDB(userReadResult, countArr, terminalid, data);
        TerminalReadParams terminalReadParams = new TerminalReadParams(userkey, userid, terminalid);
        TerminalReadResult testResult = networkClient.socketBlockingRequest(TerminalReadResult.class, terminalReadParams);
        // Stores terminal-level messages; a null or failed result leaves its slots at zero.
        saveToDB(testResult, countArr, data);
        int msgCount = 0;
        for (int count : countArr) {
            msgCount += count;
        }
        // For example, 2 low-battery records (slot 1) plus 1 owner change (slot 7) sum to 3, so
        // the chat count refresh, the information-list refresh, PushManager and SET_OWNER all
        // fire.
        if (msgCount != 0) {
            TerminalUtil.getMsgUnreadChatMsg(userid, terminalid);
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_MSG_COUNT, terminalid));
            EventBus.getDefault().post(Event.REFRESH_INFORMATION_LIST);
            // Slots 2 and 4 hold the SOS and fencing counts; only these pass the raw payload
            // onward, either through the EventBus or as PushManager's extra argument.
            if (countArr[2] != 0 || countArr[4] != 0) {
                if (companyPush) {
                    PushNotification pushNotification = new PushNotification();
                    pushNotification.terminalid = terminalid;
                    pushNotification.pushType = jsonObject.optString("pType");
                    pushNotification.jsonObject = jsonObject;
                    EventBus.getDefault().post(pushNotification);
                } else {
                    PushManager.onNewEiotMessage(terminalid, msgCount, countArr, "", "", jsonObject);
                }
            } else {
                // Other message kinds use the PushManager overload without the payload.
                PushManager.onNewEiotMessage(terminalid, msgCount, countArr, "", "");
            }
            // Slot 7 is the owner-change count from the user read.
            if (countArr[7] > 0) {
                EventBus.getDefault().post(new TerminalEvent(terminalid, "SET_OWNER"));
            }
        }
    }


    /**
     * Persists terminal-level message lists and returns nothing; its results are the count slots
     * it writes and the beans it hands to pushAppMsg. Each list's size is recorded before saving,
     * and every saved bean is stamped with this user and the response's terminal id and name.
     */
    private void saveToDB(TerminalReadResult testResult, int[] countArr, QueryUserSetInfoResult.Data data) {
        if (testResult != null && testResult.code == 0) {
            countArr[0] = testResult.result.ischager.size();
            countArr[1] = testResult.result.islowbat.size();
            countArr[2] = testResult.result.sosmsg.size();
            countArr[3] = testResult.result.isdetached.size();
            countArr[4] = testResult.result.pushfencing.size();
            countArr[9] = testResult.result.temperaturemsg.size();
            countArr[12] = testResult.result.msgcenter.size();
            // Collects every bean that was actually inserted, so the notification pass below sees
            // the same records the database now holds.
            List<Object> objList = new ArrayList<>();
            DaoSession daoSession = MyApplication.getInstance().getDefaultSession();
            if (countArr[0] != 0) {
                AbstractDao dao = daoSession.isChagerDao;
                for (IsChager bean : testResult.result.ischager) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);
                    bean.setUserterminalname(testResult.result.userterminalname);
                }
                objList.addAll(testResult.result.ischager);
                dao.insertInTx(testResult.result.ischager);
            }
            if (countArr[1] != 0) {
                AbstractDao dao = daoSession.isLowbatDao;
                for (IsLowbat bean : testResult.result.islowbat) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);
                    bean.setUserterminalname(testResult.result.userterminalname);
                }
                objList.addAll(testResult.result.islowbat);
                dao.insertInTx(testResult.result.islowbat);
            }
            if (countArr[2] != 0) {
                AbstractDao dao = daoSession.sosMsgDao;
                for (SosMsg bean : testResult.result.sosmsg) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);
                    bean.setUserterminalname(testResult.result.userterminalname);
                    // Stored latitude and longitude are integers divided by 1,000,000 before
                    // reverse geocoding, e.g. 31230416 becomes about 31.230416; this runs once per
                    // SOS record, synchronously, before the batch insert.
                    String address = GeocodeService.getInstance().aMapRegeocodeSearch(bean.getGaodelat() * 1.0f / 1000000, bean.getGaodelng() * 1.0f / 1000000);
                    bean.setAddress(address);
                }
                objList.addAll(testResult.result.sosmsg);
                dao.insertInTx(testResult.result.sosmsg);
            }
            if (countArr[3] != 0) {
                AbstractDao dao = daoSession.isDetachedDao;
                for (IsDetached bean : testResult.result.isdetached) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);
                    bean.setUserterminalname(testResult.result.userterminalname);
                }
                objList.addAll(testResult.result.isdetached);
                dao.insertInTx(testResult.result.isdetached);
            }
            if (countArr[4] != 0) {
                AbstractDao dao = daoSession.pushFencingDao;
                // A single null entry stops stamping, and the whole fencing list is then neither
                // inserted nor pushed; slot 4 still holds the full list size, nulls included.
                boolean hasNull = false;
                for (PushFencing bean : testResult.result.pushfencing) {
                    if (bean != null) {
                        bean.setUserid(userid);
                        bean.setTerminalid(testResult.result.terminalid);
                        bean.setUserterminalname(testResult.result.userterminalname);
                    } else {
                        hasNull = true;
                        break;
                    }
                }
                // Insertion is all-or-nothing for fencing, so a partly stamped list is never
                // written.
                if (!hasNull) {
                    objList.addAll(testResult.result.pushfencing);
                    dao.insertInTx(testResult.result.pushfencing);
                }
            }
            if (countArr[9] != 0) {
                AbstractDao dao = daoSession.temperatureMsgDao;
                for (TemperatureMsg bean : testResult.result.temperaturemsg) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);
                    bean.setUserterminalname(testResult.result.userterminalname);
                }
                objList.addAll(testResult.result.temperaturemsg);
                dao.insertInTx(testResult.result.temperaturemsg);
            }
            if (countArr[12] != 0) {
                AbstractDao msgcenterdao = daoSession.msgDataDao;

                for (MsgData bean : testResult.result.msgcenter) {
                    bean.setUserid(userid);
                    bean.setTerminalid(testResult.result.terminalid);

                    //OTA升级结果
                    if (bean.getMsgtype() == 301) {
                        // Type 301 records always clear the terminal's OTA state in SaveTerminal
                        // and post CHECK_OTA_STATE. Only otastate 1 also triggers the terminal
                        // refresh, and the state string is attached only when content exists.
                        if (bean.getMsgcontent() != null) {
                            if (1 == bean.getMsgcontent().getIntValue("otastate")) {
                                Logger.i("OTA升级成功");
                                EventBusSend.otaRefreshTerminal();
                            }
                        }
                        SaveTerminal.getInstance().removeOta(testResult.result.terminalid);
                        MessageEvent m = new MessageEvent(Event.CHECK_OTA_STATE, testResult.result.terminalid);
                        if (bean.getMsgcontent() != null)
                            m.setString(String.valueOf(bean.getMsgcontent().getIntValue("otastate")));
                        EventBus.getDefault().post(m);
                    }
                }
                objList.addAll(testResult.result.msgcenter);
                msgcenterdao.insertInTx(testResult.result.msgcenter);
            }
            // All accepted types share one notification pass, which is skipped when the terminal
            // is not known locally.
            if (!BlankCheckUtil.isEmpty(objList)) {
                Terminal terminal = AppUtil.getTerminal(testResult.result.terminalid);
                if (terminal != null) pushAppMsg(objList, terminal, data);
            }
        }
    }

    /**
     * Raises system notifications for newly stored beans, filtered by the terminal's push
     * settings; every notification opens the same information-screen intent built here.
     */
    public void pushAppMsg(List<Object> objList, Terminal terminal, QueryUserSetInfoResult.Data msgConfig) {
        if (BlankCheckUtil.isEmpty(objList) || terminal == null) return;
        // Nothing is posted while the home activity is in the foreground, since the EventBus
        // refreshes already update the visible screens.
        if (HomeActUtil.getInstance().isForeground()) return;
        MyApplication instance = MyApplication.getInstance();
        if (instance == null) return;

        Intent intent = AppIntentUtil.getInformationInt(instance, terminal);
        if (intent == null) return;

        //通话
        boolean isCall = "1".equals(msgConfig.callopenstate);
        //短信
        boolean isSms = "1".equals(msgConfig.smsopenstate);
        // Each toggle is on only when its config field is exactly "1"; isHr reads onoffopenstate.
        boolean isHr = "1".equals(msgConfig.onoffopenstate);
        //运动
        boolean isSport = "1".equals(msgConfig.sportopenstate);
        //通讯录
        boolean isContract = "1".equals(msgConfig.phonebookopenstate);
        //低电
        boolean isLowbat = "1".equals(msgConfig.batteropenstate);

        // Null entries are skipped. Types not matched below, e.g. IsChager, SosMsg or MsgData with
        // an unlisted type, keep appPush true and are always pushed when they have text.
        for (Object object : objList) {
            if (object == null) continue;
            String content = "";
            String title = "";
            boolean appPush = true;
            try {

                // Authorization beans have no setting and are never filtered out here.
                if (object instanceof AuthPassMsg || object instanceof AuthPass || object instanceof AuthPhone) {
                    //授权消息总是推送
                } else if (object instanceof DelUserMsg) {
                    if (!isContract) {
                        appPush = false;
                    }
                } else if (object instanceof IsLowbat) {
                    if (!isLowbat) {
                        appPush = false;
                    }
                } else if (object instanceof OwnerChange) {
                    if (!isContract) {
                        appPush = false;
                    }
                } else if (!(object instanceof PushFencing) && !(object instanceof SosMsg) && object instanceof MsgData) {
                    MsgData msgData = (MsgData) object;
                    switch (msgData.getMsgtype()) {
                        // No break here, so type 302 falls through into the next group: it is
                        // pushed only when both isSms and isHr are on.
                        case 302:
                            if (!isSms) appPush = false;
                            //继续检查下一项设置
                        case 12008:
                        case 12009:
                        case 12010:
                        case 12011:
                        case 12012:
                            if (!isHr) appPush = false;
                            break;
                        case 12001:
                        case 12002:
                        case 12003:
                        case 12004:
                        case 12005:
                        case 12006:
                        case 12007:
                        case 12018:
                            if (!isCall) appPush = false;
                            break;
                        case 12013:
                        case 12014:
                            if (!isSport) appPush = false;
                            break;
                    }
                }
            } catch (Exception e) {
                // Any exception while filtering drops only this bean's notification; the loop
                // continues.
                appPush = false;
            }
            if (!appPush) continue;
            String[] strings = null;
            // DayMsgUtil supplies title at index 0 and content at index 1; an element with either
            // blank is silently skipped.
            strings = DayMsgUtil.getMsgArr(instance, terminal, object);
            title = strings[0];
            content = strings[1];
            if (BlankCheckUtil.isBlank(title) || BlankCheckUtil.isBlank(content)) continue;
            PushUtil.getInstance().push(title, content, intent);
        }
    }

    /**
     * Must be set before run() to limit processing to this terminal; a blank value restores
     * all-terminals mode.
     */
    public void setTargetTerminalId(String targetTerminalId) {
        this.targetTerminalId = targetTerminalId;
    }

    /**
     * Persists user-level messages (authorization, owner change, removal and kick notices). Sizes
     * are recorded into their slots first, and each bean is stamped with this user and the
     * response's terminal id. The beans are then inserted, side-effect events posted, and the
     * collected list pushed.
     */
    private void saveToDB(UserReadResult params, int[] countArr, String terminalid, QueryUserSetInfoResult.Data data) {
        if (params != null && params.code == 0) {
            // Slot 6 is provisional here: the AuthPhone merge below overwrites it with the number
            // of unread merged records.
            countArr[5] = params.result.authpass.size();
            countArr[6] = params.result.authphone.size();
            countArr[7] = params.result.ownerchange.size();
            countArr[8] = params.result.kickuser.size();
            countArr[10] = params.result.delusermsg.size();
            countArr[11] = params.result.kickusermsg.size();
            countArr[13] = params.result.authpassmsg.size();
            List<Object> objList = new ArrayList<>();
            DaoSession daoSession = MyApplication.getInstance().getDefaultSession();
            // isA marks any membership change and is turned into one REFRESH_TERMINAL_LIST post
            // after all lists are handled; addGroup asks for the group chat binding.
            boolean isA = false;
            boolean addGroup = false;
            if (countArr[5] != 0) {
                AbstractDao dao = daoSession.authPassDao;
                for (AuthPass bean : params.result.authpass) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    // Each AuthPass with an IMEI also posts CLOSE_SEND_BIND_ACT carrying that
                    // IMEI, whether or not it passed.
                    if (bean.getIspass()) addGroup = true;
                    if (!BlankCheckUtil.isBlank(bean.getImei()))
                        EventBus.getDefault().post(new MessageEvent(Event.CLOSE_SEND_BIND_ACT, bean.getImei()));
                }
                objList.addAll(params.result.authpass);
                dao.insertInTx(params.result.authpass);
            }
            if (countArr[13] != 0) {
                AbstractDao dao = daoSession.authPassMsgDao;
                boolean isPass = false;
                for (AuthPassMsg bean : params.result.authpassmsg) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    if (bean.getIspass()) {
                        isPass = true;
                        addGroup = true;
                    }
                }
                objList.addAll(params.result.authpassmsg);
                dao.insertInTx(params.result.authpassmsg);
                // The group icon refresh is posted once per batch, not per passed bean.
                if (isPass) EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, params.result.terminalid));
            }
            // Runs after both pass lists are saved and blocks on a watcher-list request when any
            // AuthPass or AuthPassMsg has ispass set.
            if (addGroup) addGroupBindChat(terminalid);
            if (countArr[6] != 0) {
                AbstractDao dao = daoSession.authPhoneDao;
                for (AuthPhone bean : params.result.authphone) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    // Beans whose version flag is false are stored as already processed and
                    // authorised, so they never match the pending database records below.
                    if (!bean.version) {
                        bean.setIsProcessed(true);
                        bean.setIsauth(true);
                    }
                }
                // Loads this user's unprocessed AuthPhone rows for the terminal so repeated
                // requests update them instead of adding duplicates.
                QueryBuilder queryBuilder = dao.queryBuilder();
                WhereCondition condition = AuthPhoneDao.Properties.Terminalid.eq(params.result.terminalid);
                WhereCondition[] conditions = {AuthPhoneDao.Properties.Userid.eq(userid),
                        AuthPhoneDao.Properties.IsProcessed.eq(Boolean.FALSE)};
                queryBuilder.where(condition, conditions);
                List<AuthPhone> dbList = queryBuilder.list();
                //覆盖同样信息;
                SimpleArrayMap<String, AuthPhone> map = new SimpleArrayMap<>();
                // Records are keyed by IMEI plus phone; for example IMEI "A1" and phone "55" form
                // key "A155".
                for (AuthPhone bean : dbList) {
                    map.put(bean.getImei() + bean.getPhone(), bean);
                }
                for (AuthPhone bean : params.result.authphone) {
                    String key = bean.getImei() + bean.getPhone();
                    // An unprocessed incoming record with a matching key refreshes the stored
                    // row's relation and time and marks it unread; any other record replaces the
                    // map entry for its key.
                    if (!bean.getIsProcessed() && map.containsKey(key)) {
                        AuthPhone temp = map.get(key);
                        temp.setAuthuserrelation(bean.getAuthuserrelation());
                        temp.setTime(bean.getTime());
                        temp.setIsRead(false);
                    } else {
                        map.put(key, bean);
                    }
                }
                int authsize = 0;
                // Only unread entries are written and pushed: those without a database id are
                // inserted and the rest updated. Stored rows already read and not matched are left
                // unchanged.
                for (int i = 0; i < map.size(); i++) {
                    AuthPhone temp = map.valueAt(i);
                    if (!temp.getIsRead()) {
                        authsize++;
                        if (temp.get_id() == null) {
                            dao.insert(temp);
                        } else {
                            dao.update(temp);
                        }
                        objList.add(temp);
                    }
                }
                // Slot 6 becomes the unread merged count; e.g. two incoming requests for one key
                // already pending in the database give 1.
                countArr[6] = authsize;
            }
            if (countArr[7] != 0) {
                AbstractDao dao = daoSession.ownerChangeDao;
                for (OwnerChange bean : params.result.ownerchange) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    isA = true;
                    EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, params.result.terminalid));
                }
                objList.addAll(params.result.ownerchange);
                dao.insertInTx(params.result.ownerchange);
            }
            // Kick records in this list are only stamped and announced with DELETE_TERMINAL_DATA;
            // they are not stored or pushed, unlike kickusermsg below.
            if (countArr[8] != 0) {
                for (KickUser bean : params.result.kickuser) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    isA = true;
                    EventBus.getDefault().post(new MessageEvent(Event.DELETE_TERMINAL_DATA, params.result.terminalid));
                }
            }
            if (countArr[10] != 0) {
                AbstractDao dao = daoSession.delUserMsgDao;
                for (DelUserMsg bean : params.result.delusermsg) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    isA = true;
                    EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, params.result.terminalid));
                }
                objList.addAll(params.result.delusermsg);
                dao.insertInTx(params.result.delusermsg);
            }
            if (countArr[11] != 0) {
                AbstractDao dao = daoSession.kickUserDao;
                for (KickUser bean : params.result.kickusermsg) {
                    bean.setUserid(userid);
                    bean.setTerminalid(params.result.terminalid);
                    isA = true;
                    EventBus.getDefault().post(new MessageEvent(Event.UPDATE_TERMINAL_GROUP_ICON, params.result.terminalid));
                }
                objList.addAll(params.result.kickusermsg);
                dao.insertInTx(params.result.kickusermsg);
            }
            // One terminal-list refresh covers all owner-change, kick and removal records in this
            // batch.
            if (isA) EventBus.getDefault().post(Event.REFRESH_TERMINAL_LIST);
            if (!BlankCheckUtil.isEmpty(objList)) {
                Terminal terminal = AppUtil.getTerminal(params.result.terminalid);
                if (terminal != null) pushAppMsg(objList, terminal, data);
            }
        }
    }

    /**
     * Fetches the terminal's watcher list and passes it to IMUtil with the unique user id; a null
     * client or settings object, or a failed response, skips this without error.
     */
    private void addGroupBindChat(String terminalid) {
        if (networkClient == null || mUserDefault == null) return;
        QueryWatcherListParams queryWatcherListParams = new QueryWatcherListParams(userid, userkey, terminalid);
        QueryWatcherListResult result = networkClient.socketBlockingRequest(QueryWatcherListResult.class, queryWatcherListParams);
        if (result != null && result.code == 0) {//监护人列表
            IMUtil.queryAddWatcherList(userid, mUserDefault.getOnlyUserid(), terminalid, result,true);
        }
    }
}
