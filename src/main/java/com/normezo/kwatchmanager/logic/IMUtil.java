/*
 * Writes locally made system rows into the IMChatMessage table as chat tips: group bind notices,
 * per-chat start tips and video call states. Every row is marked read and processed with status 2;
 * single-chat methods use category "1" and group-chat methods use category "2". The has/get
 * queries stop duplicate rows, and clean times kept in ACache under terminal id, category and user
 * id give the start point for a chat. queryAddWatcherList ties these together, turning a watcher
 * list into start tips and one bind row for each later approved watcher. When a caller is on the
 * main thread, each insert runs on a new thread instead.
 */
package com.normezo.kwatchmanager.logic;

import com.obdevex.hollywood.dao.IMChatMessageDao;
import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.base.MessageEvent;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.network.response.QueryWatcherListResult;
import com.normezo.kwatchmanager.utils.ACache;
import com.normezo.kwatchmanager.utils.AnalyticsUtil;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.TimeUtil;

import java.util.List;

import unnamed.BlankCheckUtil;
import de.greenrobot.event.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import unnamed.TextHelpers;
import org.greenrobot.greendao.query.WhereCondition;

public class IMUtil {


    /**
     * Stores a group bind notice: the binding watcher is the sender and relation is the content.
     * hasGroupBind finds it again by user, terminal, sender and exact time.
     */
    public static void addGroupBind(String userid, String userId, String terminalid, String relation, long time) {

        final IMChatMessage chatMessage = new IMChatMessage();

        chatMessage.setStatus(2);

        chatMessage.setIsRead(true);
        chatMessage.setCategory("2");

        chatMessage.setFiletype("");
        chatMessage.setTime(time);
        chatMessage.setUserid(userid);
        chatMessage.setTerminalid(terminalid);
        chatMessage.setSender(userId);
        chatMessage.setContent(relation);

        chatMessage.setSockettype(1002);
        chatMessage.setIsProcessed(true);

        final IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;

        // Database writes are moved off the main thread.
        if (BlankCheckUtil.isMainThread()) {
            // Started on the main thread, the insert finishes after this method has returned, so a
            // query made right after may not find the row yet.
            new Thread(new Runnable() {
                @Override
                public void run() {

                    dao.insertInTx(chatMessage);
                }
            }).start();
        } else {

            dao.insertInTx(chatMessage);
        }
    }


    /**
     * Synchronized on the IMUtil class, so two callers cannot run this check and insert at the
     * same time.
     */
    public static synchronized void addGroupChatBind(String userid, String terminalid, long time) {
        boolean hasGroupChatTip = hasGroupChatTip(userid, terminalid, 1001);
        if (!hasGroupChatTip) {

            addGroupChatTypeTip(userid, terminalid, time, 1001);
        }
    }

    /**
     * Same fields as a group bind row, but with no sender or content and the caller's socket type.
     */
    public static void addGroupChatTypeTip(String userid, String terminalid, long time, int socketType) {
        final IMChatMessage chatMessage = new IMChatMessage();

        chatMessage.setStatus(2);

        chatMessage.setIsRead(true);
        chatMessage.setCategory("2");

        chatMessage.setFiletype("");
        chatMessage.setTime(time);
        chatMessage.setUserid(userid);
        chatMessage.setTerminalid(terminalid);

        chatMessage.setSockettype(socketType);
        chatMessage.setIsProcessed(true);

        final IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;

        if (BlankCheckUtil.isMainThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    dao.insertInTx(chatMessage);
                }
            }).start();
        } else {

            dao.insertInTx(chatMessage);
        }
    }


    /**
     * Keeps a single start tip for each user and terminal: with none, one is inserted; otherwise
     * only its time changes. For example, a tip at 1000 called with 2000 is updated to 2000, and a
     * call with 1000 writes nothing.
     */
    public static synchronized void addSingleChatBind(String userid, String terminalid, long time) {


        IMChatMessage singleChatTip = getSingleChatTip(userid, terminalid, 1001);
        if (singleChatTip == null) {
            addSingleChatTypeTip(userid, terminalid, time, 1001);
        } else {

            if (singleChatTip.getTime() != time) {
                singleChatTip.setTime(time);
                // This update runs on the calling thread, even when that is the main thread.
                MyApplication.getInstance().getDefaultSession().imChatMessageDao.updateInTx(singleChatTip);
            }

        }
    }

    /**
     * Category "1" counterpart of addGroupChatTypeTip.
     */
    public static void addSingleChatTypeTip(String userid, String terminalid, long time, int socketType) {
        final IMChatMessage chatMessage = new IMChatMessage();

        chatMessage.setStatus(2);

        chatMessage.setIsRead(true);
        chatMessage.setCategory("1");

        chatMessage.setFiletype("");
        chatMessage.setTime(time);
        chatMessage.setUserid(userid);
        chatMessage.setTerminalid(terminalid);

        chatMessage.setSockettype(socketType);
        chatMessage.setIsProcessed(true);

        final IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;

        if (BlankCheckUtil.isMainThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    dao.insertInTx(chatMessage);
                }
            }).start();
        } else {

            dao.insertInTx(chatMessage);
        }
    }


    /**
     * Records a call's length as the row content. For during = 125, minute is 2 and second is 5,
     * each formatted by AppUtil.getTimeItem and joined with a colon.
     */
    public static void addVideoAnswered(String userid, String userId, final String terminalid, int during,
                                        boolean isCall, long oldTime) {
        final IMChatMessage chatMessage = new IMChatMessage();

        chatMessage.setStatus(2);

        chatMessage.setIsRead(true);
        chatMessage.setCategory("1");

        chatMessage.setFiletype("");
        chatMessage.setTime(oldTime);
        chatMessage.setUserid(userid);
        AnalyticsUtil.recordTime("CHAT_VID_T", during);

        int minute = during / 60;
        int second = during % 60;
        String min = AppUtil.getTimeItem(minute);
        String sec = AppUtil.getTimeItem(second);
        chatMessage.setContent(min + ":" + sec);

        // The sender is set only when isCall is false; otherwise it is left unset.
        if (!isCall) {
            chatMessage.setSender(userId);
        }

        chatMessage.setTerminalid(terminalid);
        chatMessage.setSockettype(901);
        chatMessage.setIsProcessed(true);

        final IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;

        if (BlankCheckUtil.isMainThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    dao.insertInTx(chatMessage);
                    // The refresh event is posted on the same thread after the insert, so
                    // listeners run after the row is written.
                    EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminalid));
                }
            }).start();
        } else {

            dao.insertInTx(chatMessage);
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminalid));
        }
    }


    public static void addVideoCancle(String userid, String userId, String terminalid, boolean isCall,
                                      long oldTime) {
        // Uses socket type 903.
        addVideoState(userid, userId, terminalid, isCall, oldTime, 903);
    }


    public static void addVideoOnCall(String userid, String userId, String terminalid, boolean isCall,
                                      long oldTime) {
        // Uses socket type 907.
        addVideoState(userid, userId, terminalid, isCall, oldTime, 907);
    }


    public static void addVideoRefused(String userid, String userId, String terminalid, boolean isCall,
                                       long oldTime) {
        // Uses socket type 904.
        addVideoState(userid, userId, terminalid, isCall, oldTime, 904);
    }

    /**
     * Shared body of the video state methods: the same row as addVideoAnswered with the given
     * socket type and no content.
     */
    private static void addVideoState(String userid, String userId, final String terminalid, boolean isCall,
                                      long oldTime, int videoState) {
        final IMChatMessage chatMessage = new IMChatMessage();

        chatMessage.setStatus(2);

        chatMessage.setIsRead(true);
        chatMessage.setCategory("1");

        chatMessage.setFiletype("");
        chatMessage.setTime(oldTime);
        chatMessage.setUserid(userid);

        if (!isCall) {
            chatMessage.setSender(userId);
        }

        chatMessage.setTerminalid(terminalid);
        chatMessage.setSockettype(videoState);
        chatMessage.setIsProcessed(true);

        final IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;

        if (BlankCheckUtil.isMainThread()) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    dao.insertInTx(chatMessage);
                    EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminalid));
                }
            }).start();
        } else {

            dao.insertInTx(chatMessage);
            EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminalid));
        }
    }


    public static void addVideoTimeout(String userid, String userId, String terminalid, boolean isCall,
                                       long oldTime) {
        // Uses socket type 902.
        addVideoState(userid, userId, terminalid, isCall, oldTime, 902);
    }

    /**
     * A blank terminal id does nothing; otherwise it removes the key saveCleanTime writes, so
     * getCleanTime returns -1 for that chat afterwards.
     */
    public static void cleanCleanTime(String terminalid, String category) {
        if (BlankCheckUtil.isBlank(terminalid)) return;

        ACache.get("clean_ter_user").remove(
                TextHelpers.builderOf(terminalid).append(category).append(new AppDefault().getUserid()).toString());
    }

    /**
     * Returns -1 for a blank terminal, a missing key or a value that does not parse; Long.valueOf
     * throws on null or bad text, and that lands in the catch.
     */
    public static long getCleanTime(String terminalid, String category) {
        if (BlankCheckUtil.isBlank(terminalid)) {

            return -1;
        }

        try {

            // Same key as saveCleanTime and cleanCleanTime: terminal id and chat category followed
            // by the current user id.
            return Long.valueOf(ACache.get("clean_ter_user").getString(terminalid + category + new AppDefault().getUserid()));
        } catch (Exception ex) {

            return -1;
        }
    }

    /**
     * Returns the first matching single-chat row, or null; with no ordering, which row comes back
     * when there are several is not fixed.
     */
    public static IMChatMessage getSingleChatTip(String userid, String terminalid, int socketType) {

        IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;
        QueryBuilder<IMChatMessage> queryBuilder = dao.queryBuilder();

        queryBuilder.where(IMChatMessageDao.Properties.Userid.eq(userid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Terminalid.eq(terminalid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Category.eq("1"), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Sockettype.eq(socketType), new WhereCondition[0]);
        queryBuilder.limit(1);
        List<IMChatMessage> list = queryBuilder.list();
        if (BlankCheckUtil.isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    /**
     * The exact time must match too, so a watcher bound again at a new time gets a new row.
     */
    public static boolean hasGroupBind(String userid, String userId, long time, String terminalid) {

        IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;
        QueryBuilder<IMChatMessage> queryBuilder = dao.queryBuilder();

        queryBuilder.where(IMChatMessageDao.Properties.Userid.eq(userid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Terminalid.eq(terminalid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Category.eq("2"), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Sockettype.eq(1002), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Sender.eq(userId), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Time.eq(time), new WhereCondition[0]);

        queryBuilder.limit(1);
        List<IMChatMessage> list = queryBuilder.list();
        return !BlankCheckUtil.isEmpty(list);
    }


    /**
     * Group-chat (category "2") version of hasSingleChatTip.
     */
    public static boolean hasGroupChatTip(String userid, String terminalid, int socketType) {

        IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;
        QueryBuilder<IMChatMessage> queryBuilder = dao.queryBuilder();

        queryBuilder.where(IMChatMessageDao.Properties.Userid.eq(userid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Terminalid.eq(terminalid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Category.eq("2"), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Sockettype.eq(socketType), new WhereCondition[0]);
        queryBuilder.limit(1);
        List<IMChatMessage> list = queryBuilder.list();
        return !BlankCheckUtil.isEmpty(list);
    }

    /**
     * True if any category "1" row has this user, terminal and socket type.
     */
    public static boolean hasSingleChatTip(String userid, String terminalid, int socketType) {

        IMChatMessageDao dao = MyApplication.getInstance().getDefaultSession().imChatMessageDao;
        QueryBuilder<IMChatMessage> queryBuilder = dao.queryBuilder();

        queryBuilder.where(IMChatMessageDao.Properties.Userid.eq(userid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Terminalid.eq(terminalid), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Category.eq("1"), new WhereCondition[0]);
        queryBuilder.where(IMChatMessageDao.Properties.Sockettype.eq(socketType), new WhereCondition[0]);
        queryBuilder.limit(1);
        List<IMChatMessage> list = queryBuilder.list();
        return !BlankCheckUtil.isEmpty(list);
    }

    public static void queryAddWatcherList(final String userid, final String userId, final String terminalid,
                                           QueryWatcherListResult data, final boolean isSend) {

        // Nothing is done without a user id or a successful, non-empty watcher list.
        if (BlankCheckUtil.isBlank(userId) || data == null || data.code != 0
                || BlankCheckUtil.isEmpty(data.result)) {

            return;
        }

        final List<QueryWatcherListResult.Data> dataList = data.result;

        long userBindTime = -1;

        for (final QueryWatcherListResult.Data item : dataList) {

            // Writes each item's bind time in milliseconds back into the caller's list; the
            // runnable below uses these values.
            item.time = TimeUtil.getTimeInMillis(item.bindtime);

            // The current user's bind time; if several items match, the last one wins.
            if (userId.equals(item.careonlyuserid)) {

                userBindTime = item.time;
            }
        }

        // Stops when the user is not in the list or the time is not positive.
        if (userBindTime <= 0) {

            return;
        }

        // Each is -1 when no clean time is stored for that category.
        long cacheCleanTime = getCleanTime(terminalid, "1");
        long groupCleanTime = getCleanTime(terminalid, "2");

        Logger.i("cacheCleanTime=" + cacheCleanTime);
        Logger.i("userBindTime=" + userBindTime);


        // A cached clean time replaces the bind time as the starting point, each chat its own.
        long singleBindTime = cacheCleanTime >= 0 ? cacheCleanTime : userBindTime;
        // For example, with a bind time of 3000 and a group clean time of 5000, the group start
        // becomes 5000, while the single start is its own clean time or 3000.
        userBindTime = groupCleanTime >= 0 ? groupCleanTime : userBindTime;


        addSingleChatBind(userid, terminalid, singleBindTime);


        addGroupChatBind(userid, terminalid, userBindTime);

        final long startTime = userBindTime;
        Runnable addGroupBinds = new Runnable() {
            @Override
            public void run() {
                int groupSize = 0;
                for (final QueryWatcherListResult.Data item : dataList) {

                    // Only approved binds strictly after the start count; an item at exactly 5000
                    // with start 5000 is left out.
                    if (item.time > startTime && item.ispass == 1) {
                        if (userId.equals(item.careonlyuserid)) {
                            continue;
                        }
                        // When this runnable runs off the main thread, addGroupBind inserts at
                        // once, so an item repeated later in the list is already found here.
                        if (hasGroupBind(userid, item.careonlyuserid, item.time, terminalid)) {
                            continue;
                        }
                        addGroupBind(userid, item.careonlyuserid, terminalid, item.relation, item.time);
                        ++groupSize;
                    }
                }

                // The push and refresh happen only when new group rows were added and the caller asked
                // for them.
                if (groupSize > 0 && isSend) {

                    PushManager.onNewIMMessageLis(terminalid, groupSize);
                    EventBus.getDefault().post(new MessageEvent(Event.REFRESH_CHAT_LIST, terminalid));
                }
            }
        };

        if (BlankCheckUtil.isMainThread()) {
            new Thread(addGroupBinds).start();
        } else {
            addGroupBinds.run();
        }
    }

    /**
     * Stores the current time in milliseconds as a string, so later calls to queryAddWatcherList
     * start that chat from this moment; a blank terminal id does nothing.
     */
    public static void saveCleanTime(String terminalid, String category) {


        if (BlankCheckUtil.isBlank(terminalid)) return;

        ACache.get("clean_ter_user").put(
                TextHelpers.builderOf(terminalid).append(category).append(new AppDefault().getUserid()).toString(),
                String.valueOf(System.currentTimeMillis()));
    }
}
