/*
 * Static helpers over greenDAO DAOs that read, count, mark read and delete locally stored message
 * and notice rows, nearly all keyed by a user id and a terminal id. Most methods take their DAO
 * from the caller. The group-chat, IM, app-message and unread-count helpers instead take DAOs from
 * the default DaoSession held by MyApplication, and the counters read the user id from a new
 * AppDefault. The usual flow builds AND-ed where conditions, lists the rows, then sets isRead on
 * the unread ones and writes them back in one updateInTx call, so reading often doubles as
 * acknowledging. The class keeps no fields; all shared state lives in the database tables and in
 * the entity objects handed back to callers.
 */
package com.normezo.kwatchmanager.logic;

import android.content.Context;
import android.text.TextUtils;

import com.obdevex.hollywood.dao.AppMessageDao;
import com.obdevex.hollywood.dao.AuthPassDao;
import com.obdevex.hollywood.dao.AuthPassMsgDao;
import com.obdevex.hollywood.dao.AuthPhoneDao;
import com.obdevex.hollywood.dao.ChatMessageDao;
import com.obdevex.hollywood.dao.DelUserMsgDao;
import com.obdevex.hollywood.dao.GroupChatMessageDao;
import com.obdevex.hollywood.dao.IMChatMessageDao;
import com.obdevex.hollywood.dao.IsChagerDao;
import com.obdevex.hollywood.dao.IsDetachedDao;
import com.obdevex.hollywood.dao.IsLowbatDao;
import com.obdevex.hollywood.dao.KickUserDao;
import com.obdevex.hollywood.dao.MsgDataDao;
import com.obdevex.hollywood.dao.OwnerChangeDao;
import com.obdevex.hollywood.dao.PushFencingDao;
import com.obdevex.hollywood.dao.SMSMessageDao;
import com.obdevex.hollywood.dao.SosMsgDao;
import com.obdevex.hollywood.dao.SportsMessageDao;
import com.obdevex.hollywood.dao.TaobaoMessageDao;
import com.obdevex.hollywood.dao.TemperatureMsgDao;
import com.obdevex.hollywood.dao.WeatherMessageDao;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.AuthPass;
import com.normezo.kwatchmanager.entities.AuthPassMsg;
import com.normezo.kwatchmanager.entities.AuthPhone;
import com.normezo.kwatchmanager.entities.ChatMessage;
import com.normezo.kwatchmanager.entities.DelUserMsg;
import com.normezo.kwatchmanager.entities.GroupChatMessage;
import com.normezo.kwatchmanager.entities.IMChatMessage;
import com.normezo.kwatchmanager.entities.IsChager;
import com.normezo.kwatchmanager.entities.IsDetached;
import com.normezo.kwatchmanager.entities.IsLowbat;
import com.normezo.kwatchmanager.entities.KickUser;
import com.normezo.kwatchmanager.entities.MsgData;
import com.normezo.kwatchmanager.entities.OwnerChange;
import com.normezo.kwatchmanager.entities.PushFencing;
import com.normezo.kwatchmanager.entities.SMSMessage;
import com.normezo.kwatchmanager.entities.SosMsg;
import com.normezo.kwatchmanager.entities.SportsMessage;
import com.normezo.kwatchmanager.entities.TaobaoMessage;
import com.normezo.kwatchmanager.entities.TemperatureMsg;
import com.normezo.kwatchmanager.entities.WeatherMessage;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.AppUtil;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import unnamed.BlankCheckUtil;
import com.obdevex.hollywood.dao.DaoSession;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Holds no fields and every member is static, so callers never create an instance and calls do not
 * depend on one another's order.
 */
public class DbManager {

    /**
     * Removes every AuthPass row whose Terminalid and Userid both match. It lists the matching
     * entities first and passes them to deleteInTx, so the removal runs as a single transaction.
     * Any exception, including one thrown while listing, goes to Logger.e and is swallowed, so the
     * caller gets no signal and the table may be left as it was.
     */
    public static void deleteAuthPass(AuthPassDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassDao.Properties.Userid.eq(userid);
            // Passing both conditions to where joins them with AND, so a row that matches only the
            // terminal, or only the user, survives.
            qb.where(t, u);
            List list = qb.list();
            // When nothing matches, the list is empty and no row is removed.
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Applies the same list-then-deleteInTx removal to the AuthPassMsg table. Failures are logged
     * and swallowed, so a half-failed call looks the same as a successful one.
     */
    public static void deleteAuthPassMsg(AuthPassMsgDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Clears all AuthPhone rows for this user and terminal pair. Afterwards queryAuthPhoneLast and
     * queryPassAuthPhone return nothing for the pair until new rows are inserted, and the
     * AuthPhone share of queryPipiNoticeUnReadMessageCount drops to zero.
     */
    public static void deleteAuthPhone(AuthPhoneDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPhoneDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPhoneDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Deletes the pair's DelUserMsg rows in one transaction. It uses the same two equality
     * conditions that queryDelUserMsg uses in its queryall branch, so it removes exactly what that
     * branch would list.
     */
    public static void deleteDelUserMsg(DelUserMsgDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = DelUserMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = DelUserMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Empties the IsLowbat history for the pair, so queryIsLowbatLast returns an empty list until
     * another row arrives.
     */
    public static void deleteIsLowbat(IsLowbatDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsLowbatDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsLowbatDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Deletes every KickUser row for the pair, read or unread; the isRead flag plays no part in
     * the match.
     */
    public static void deleteKickUser(KickUserDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = KickUserDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = KickUserDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Deletes the pair's MsgData rows. An exception is logged instead of thrown, so callers that
     * need to know the outcome must check with queryMsgData afterwards.
     */
    public static void deleteMsgData(MsgDataDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = MsgDataDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = MsgDataDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Removes OwnerChange rows for the pair. Unread OwnerChange rows count toward
     * queryPipiNoticeUnReadMessageCount, so this also lowers that total.
     */
    public static void deleteOwnerChange(OwnerChangeDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = OwnerChangeDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = OwnerChangeDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Removes PushFencing rows for the pair. Unread ones are part of the
     * queryPipiNoticeUnReadMessageCount sum, so that number falls with them.
     */
    public static void deletePushFencing(PushFencingDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = PushFencingDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = PushFencingDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Deletes the pair's SMSMessage rows regardless of Smstype. querySMSMessage filters by type
     * only in memory, so rows it would hide are removed as well.
     */
    public static void deleteSMSMessage(SMSMessageDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SMSMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SMSMessageDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Removes SosMsg rows for the pair in one transaction. SosMsg is one of the eight tables
     * summed by queryPipiNoticeUnReadMessageCount.
     */
    public static void deleteSosMsg(SosMsgDao dao, String userid, String terminalid) {
        try {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SosMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SosMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            List list = qb.list();
            dao.deleteInTx(list);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    /**
     * Counts the current user's AppMessage rows that are unread and have Reddot equal to 1, giving
     * a badge number without loading any entities. A null or empty user id returns 0 before the
     * database is touched. Unread rows with any other Reddot value are left out, and nothing is
     * marked read here.
     */
    public static int queryAppUnReadMessageCount() {
        String userid = new AppDefault().getUserid();
        if (TextUtils.isEmpty(userid)) {
            return 0;
        }
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.appMessageDao;
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition u = AppMessageDao.Properties.UserId.eq(userid);
        WhereCondition r = AppMessageDao.Properties.IsRead.eq(false);
        WhereCondition r2 = AppMessageDao.Properties.Reddot.eq(1);
        // The three conditions are ANDed. A row with IsRead false but Reddot 0 does not count.
        qb.where(u, r, r2);
        long count = qb.count();
        // The long count is narrowed by a plain cast; a count above Integer.MAX_VALUE would wrap
        // to a negative int.
        return (int) count;
    }

    /**
     * Returns the pair's AuthPass rows: all of them when queryall is true, otherwise only those
     * with IsRead false. When needRead is true, each returned entity that is still unread has
     * isRead set to true in memory, and the changed ones are saved together through updateInTx.
     * The caller then sees them as read, and a later unread-only query skips them. Example: 5
     * rows, 2 unread. With queryall true and needRead true, 5 come back and 2 are updated. With
     * queryall false, the 2 come back and both are updated.
     */
    public static List<AuthPass> queryAuthPass(AuthPassDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassDao.Properties.Userid.eq(userid);
            WhereCondition r = AuthPassDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            AuthPass item;
            for (int i = 0; i < list.size(); i++) {
                item = (AuthPass) list.get(i);
                // Only unread entities are collected, so rows that were already read are not
                // rewritten.
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            // The update is skipped when nothing changed, so no empty transaction is opened.
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Fetches the newest AuthPass for the pair, where newest means the largest _id: rows are
     * sorted descending on _id and cut to one. The result is a list of size 0 or 1 rather than a
     * nullable entity, and read flags are left untouched.
     */
    public static List<AuthPass> queryAuthPassLast(AuthPassDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = AuthPassDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = AuthPassDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(AuthPassDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Runs the same query-then-optionally-mark-read flow as queryAuthPass, on the AuthPassMsg
     * table. With queryall false and needRead true, every returned row was unread, so all of them
     * are updated and an identical second call returns an empty list.
     */
    public static List<AuthPassMsg> queryAuthPassMsg(AuthPassMsgDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPassMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPassMsgDao.Properties.Userid.eq(userid);
            WhereCondition r = AuthPassMsgDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            AuthPassMsg item;
            for (int i = 0; i < list.size(); i++) {
                item = (AuthPassMsg) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns at most one AuthPassMsg, the one with the highest _id for the pair, without changing
     * its isRead flag.
     */
    public static List<AuthPassMsg> queryAuthPassMsgLast(AuthPassMsgDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = AuthPassMsgDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = AuthPassMsgDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(AuthPassMsgDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Lists the pair's AuthPhone rows, all or only unread. With needRead false the list comes back
     * exactly as stored, so its isRead flags still show which entries had not been seen. With
     * needRead true the unread ones are flipped and saved, which also lowers
     * queryPipiNoticeUnReadMessageCount.
     */
    public static List<AuthPhone> queryAuthPhone(AuthPhoneDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPhoneDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPhoneDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = AuthPhoneDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = AuthPhoneDao.Properties.Userid.eq(userid);
            WhereCondition r = AuthPhoneDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            AuthPhone item;
            for (int i = 0; i < list.size(); i++) {
                item = (AuthPhone) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Picks the single AuthPhone with the highest _id for the pair. Unlike queryPassAuthPhone, it
     * ignores Authonlyuserid, imei and phone.
     */
    public static List<AuthPhone> queryAuthPhoneLast(AuthPhoneDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = AuthPhoneDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = AuthPhoneDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(AuthPhoneDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Loads a two-way conversation: rows sent from the user to the terminal, plus rows sent from
     * the terminal to the user, optionally limited to unread ones. There is no needRead flag, so
     * every unread row returned is always marked read and saved with updateInTx. No ordering is
     * applied, so rows arrive in whatever order the database yields.
     */
    public static List<ChatMessage> queryChatMessage(ChatMessageDao dao, String userid, String terminalid, boolean queryall) {
        Logger.i("userid=" + userid);
        Logger.i("terminal.terminalid=" + terminalid);
        Logger.i("queryAll=" + queryall);
        List<ChatMessage> list;
        WhereCondition b1;
        WhereCondition b2;
        //query
        if (queryall) {
            QueryBuilder qb1 = dao.queryBuilder();
            WhereCondition u11 = ChatMessageDao.Properties.From.eq(userid);
            WhereCondition u12 = ChatMessageDao.Properties.To.eq(terminalid);
            // and() on a builder only creates a combined condition and does not attach it. That is
            // why qb1 and qb2 are never listed; they only serve to build b1 and b2.
            b1 = qb1.and(u11, u12);
            QueryBuilder qb2 = dao.queryBuilder();
            WhereCondition u21 = ChatMessageDao.Properties.From.eq(terminalid);
            WhereCondition u22 = ChatMessageDao.Properties.To.eq(userid);
            b2 = qb2.and(u21, u22);
        } else {
            QueryBuilder qb1 = dao.queryBuilder();
            WhereCondition u11 = ChatMessageDao.Properties.From.eq(userid);
            WhereCondition u12 = ChatMessageDao.Properties.To.eq(terminalid);
            WhereCondition r1 = ChatMessageDao.Properties.IsRead.eq(false);
            b1 = qb1.and(u11, u12, r1);
            QueryBuilder qb2 = dao.queryBuilder();
            WhereCondition u21 = ChatMessageDao.Properties.From.eq(terminalid);
            WhereCondition u22 = ChatMessageDao.Properties.To.eq(userid);
            WhereCondition r2 = ChatMessageDao.Properties.IsRead.eq(false);
            b2 = qb2.and(u21, u22, r2);
        }
        QueryBuilder result = dao.queryBuilder();
        // The two one-way conditions are joined with OR. For example, From=user/To=terminal and
        // From=terminal/To=user both match, while From=user/To=another terminal does not.
        result.where(result.or(b1, b2));
        list = result.list();
        //update
        ArrayList list_ = new ArrayList();
        ChatMessage item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (!item.getIsRead()) {
                item.setIsRead(true);
                list_.add(item);
            }
        }
        int size = list_.size();
        if (size != 0) {
            dao.updateInTx(list_);
        }
        Logger.i("list=" + list.size());
        return list;
    }

    /**
     * Lists the pair's DelUserMsg rows, all or only unread, and marks the unread ones read only
     * when needRead is true. With needRead false, repeated calls keep returning the same unread
     * rows.
     */
    public static List<DelUserMsg> queryDelUserMsg(DelUserMsgDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = DelUserMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = DelUserMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = DelUserMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = DelUserMsgDao.Properties.Userid.eq(userid);
            WhereCondition r = DelUserMsgDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            DelUserMsg item;
            for (int i = 0; i < list.size(); i++) {
                item = (DelUserMsg) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns a list of at most one DelUserMsg, the one with the highest _id for the pair.
     */
    public static List<DelUserMsg> queryDelUserMsgLast(DelUserMsgDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = DelUserMsgDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = DelUserMsgDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(DelUserMsgDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Reads group chat rows for the user and terminal through the application's default session,
     * oldest first by Time. There is no needRead flag: every unread row returned is marked read
     * and saved, so calling it only to peek still clears the unread state.
     */
    public static List<GroupChatMessage> queryGroupMessage(String userid, String terminalid, boolean queryall) {
        List<GroupChatMessage> list;
        //query
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.groupChatMessageDao;
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = GroupChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = GroupChatMessageDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            qb.orderAsc(GroupChatMessageDao.Properties.Time);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = GroupChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = GroupChatMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = GroupChatMessageDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            qb.orderAsc(GroupChatMessageDao.Properties.Time);
            list = qb.list();
        }
        //update
        ArrayList list_ = new ArrayList();
        GroupChatMessage item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (!item.getIsRead()) {
                item.setIsRead(true);
                list_.add(item);
            }
        }
        int size = list_.size();
        if (size != 0) {
            dao.updateInTx(list_);
        }
        return list;
    }

    /**
     * Works like queryGroupMessage on the IM table, but also filters on Category, so each category
     * of the same terminal keeps its own unread state. Rows come back oldest first by Time, and
     * any unread ones are marked read and saved before returning.
     */
    public static List<IMChatMessage> queryIMMessage(String userid, String terminalid, String category, boolean queryall) {
        //query
        List<IMChatMessage> list;
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.imChatMessageDao;
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
            WhereCondition u = IMChatMessageDao.Properties.Userid.eq(userid);
            qb.where(t, c, u);
            qb.orderAsc(IMChatMessageDao.Properties.Time);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
            WhereCondition u = IMChatMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = IMChatMessageDao.Properties.IsRead.eq(false);
            qb.where(t, c, u, r);
            qb.orderAsc(IMChatMessageDao.Properties.Time);
            list = qb.list();
        }
        //update
        ArrayList list_ = new ArrayList();
        IMChatMessage item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (!item.getIsRead()) {
                item.setIsRead(true);
                list_.add(item);
            }
        }
        int size = list_.size();
        if (size != 0) {
            dao.updateInTx(list_);
        }
        return list;
    }

    /**
     * A variant of queryIMMessage that leaves out rows whose Sockettype equals 1001. Those rows
     * are neither returned nor marked read by this call, so they stay unread; every other matching
     * row is returned oldest first and marked read as in queryIMMessage.
     */
    public static List<IMChatMessage> queryIMMessageDelete(String userid, String terminalid, String category, boolean queryall) {
        //query
        List<IMChatMessage> list;
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.imChatMessageDao;
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
            WhereCondition u = IMChatMessageDao.Properties.Userid.eq(userid);
            qb.where(t, c, u);
            WhereCondition s = IMChatMessageDao.Properties.Sockettype.notEq(1001);
            // A second where call appends its condition with AND to the ones already set. This
            // branch therefore filters on terminal, category and user plus Sockettype not equal to
            // 1001.
            qb.where(s);
            qb.orderAsc(IMChatMessageDao.Properties.Time);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
            WhereCondition u = IMChatMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = IMChatMessageDao.Properties.IsRead.eq(false);
            qb.where(t, c, u, r);
            WhereCondition s = IMChatMessageDao.Properties.Sockettype.notEq(1001);
            // This appends the same Sockettype exclusion to the four conditions above, unread
            // state included.
            qb.where(s);
            qb.orderAsc(IMChatMessageDao.Properties.Time);
            list = qb.list();
        }
        //update
        ArrayList list_ = new ArrayList();
        IMChatMessage item;
        for (int i = 0; i < list.size(); i++) {
            item = list.get(i);
            if (!item.getIsRead()) {
                item.setIsRead(true);
                list_.add(item);
            }
        }
        int size = list_.size();
        if (size != 0) {
            dao.updateInTx(list_);
        }
        return list;
    }

    /**
     * Counts unread IM rows for the current user, the given terminal and the given category,
     * keeping only Sockettype values below 1000. A null user id or null tid returns 0 at once;
     * empty strings are not caught and still run the query. Every row counted here is one
     * queryIMMessage would mark read, but unread rows with Sockettype 1000 or more are left out of
     * this count while queryIMMessage still returns and marks them.
     */
    public static int queryIMUnReadMessageCount(String tid, String category) {
        AppDefault appDefault = new AppDefault();
        String userid = appDefault.getUserid();
        if (userid == null || tid == null) {
            return 0;
        }
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.imChatMessageDao;
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(tid);
        WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
        WhereCondition u = IMChatMessageDao.Properties.Userid.eq(userid);
        WhereCondition r = IMChatMessageDao.Properties.IsRead.eq(false);
        // The raw operator text "<?" makes greenDAO emit a less-than clause on Sockettype with
        // 1000 bound as its parameter. A row with Sockettype 999 is counted; one with 1000 is not.
        WhereCondition s = new WhereCondition.PropertyCondition(IMChatMessageDao.Properties.Sockettype, "<?", 1000);
        qb.where(t, c, u, r, s);
        long count = qb.count();
        return (int) count;
    }

    /**
     * Lists the pair's IsChager rows, all or only unread, optionally marking them read. Since
     * unread IsChager rows feed queryPipiNoticeUnReadMessageCount, a call with needRead true
     * lowers that total by the number of rows it updates.
     */
    public static List<IsChager> queryIsChager(IsChagerDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsChagerDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsChagerDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsChagerDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsChagerDao.Properties.Userid.eq(userid);
            WhereCondition r = IsChagerDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            IsChager item;
            for (int i = 0; i < list.size(); i++) {
                item = (IsChager) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Lists the pair's IsDetached rows under the queryall rule and marks them read only when
     * needRead is true. Unread rows here are counted by queryPipiNoticeUnReadMessageCount, so
     * marking them changes that badge.
     */
    public static List<IsDetached> queryIsDetached(IsDetachedDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsDetachedDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsDetachedDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsDetachedDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsDetachedDao.Properties.Userid.eq(userid);
            WhereCondition r = IsDetachedDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            IsDetached item;
            for (int i = 0; i < list.size(); i++) {
                item = (IsDetached) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Lists the pair's IsLowbat rows, all or only unread. When needRead is true, the unread ones
     * are flipped in memory and saved in one transaction before the list is returned.
     */
    public static List<IsLowbat> queryIsLowbat(IsLowbatDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsLowbatDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsLowbatDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = IsLowbatDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = IsLowbatDao.Properties.Userid.eq(userid);
            WhereCondition r = IsLowbatDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            IsLowbat item;
            for (int i = 0; i < list.size(); i++) {
                item = (IsLowbat) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns the IsLowbat row with the highest _id for the pair, or an empty list, whatever its
     * read state.
     */
    public static List<IsLowbat> queryIsLowbatLast(IsLowbatDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = IsLowbatDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = IsLowbatDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(IsLowbatDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Lists KickUser rows for the pair, all or only unread, and persists isRead=true on the unread
     * ones when needRead is true. With needRead false, nothing in the table changes.
     */
    public static List<KickUser> queryKickUser(KickUserDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = KickUserDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = KickUserDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = KickUserDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = KickUserDao.Properties.Userid.eq(userid);
            WhereCondition r = KickUserDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            KickUser item;
            for (int i = 0; i < list.size(); i++) {
                item = (KickUser) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns a list holding at most the newest KickUser by _id for the pair.
     */
    public static List<KickUser> queryKickUserLast(KickUserDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = KickUserDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = KickUserDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(KickUserDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Builds a two-entry preview of the newest IM row for the user, terminal and category. Index 0
     * holds display text from UiUtil.getChatContent and index 1 a formatted time from
     * AppUtil.getDateTime. Newest means the largest Time value, not the largest _id. When tid is
     * null or empty, or no row matches, both entries stay null, so callers must handle null
     * strings. It only reads and never changes isRead.
     */
    public static String[] queryLastIMMessage(Context context, String uid, String tid, String category) {
        String[] result = new String[2];
        if (TextUtils.isEmpty(tid)) {
            return result;
        }
        DaoSession session = MyApplication.getInstance().getDefaultSession();
        AbstractDao dao = session.imChatMessageDao;
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = IMChatMessageDao.Properties.Terminalid.eq(tid);
        WhereCondition c = IMChatMessageDao.Properties.Category.eq(category);
        WhereCondition u = IMChatMessageDao.Properties.Userid.eq(uid);
        qb.where(t, c, u);
        qb.orderDesc(IMChatMessageDao.Properties.Time);
        qb.limit(1);
        List<IMChatMessage> list = qb.list();
        // Without a match, the array keeps the nulls it was created with.
        if (list.size() != 0) {
            IMChatMessage item = list.get(0);
            result[0] = UiUtil.getChatContent(context, tid, item);
            result[1] = AppUtil.getDateTime(context, item.getTime());
        }
        return result;
    }

    /**
     * Fetches the newest WeatherMessage for the pair by highest _id, as a list of 0 or 1 element.
     * The parameter names differ from the other helpers, but the filters are the same Terminalid
     * and Userid equalities.
     */
    public static List<WeatherMessage> queryLastWeatherMessage(WeatherMessageDao dao, String uid, String tid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = WeatherMessageDao.Properties.Terminalid.eq(tid);
        WhereCondition u = WeatherMessageDao.Properties.Userid.eq(uid);
        qb.where(t, u);
        qb.orderDesc(WeatherMessageDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Lists the pair's MsgData rows, all or only unread. With needRead true, the unread ones are
     * marked read in one updateInTx, and the returned objects already carry the new flag.
     */
    public static List<MsgData> queryMsgData(MsgDataDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = MsgDataDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = MsgDataDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = MsgDataDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = MsgDataDao.Properties.Userid.eq(userid);
            WhereCondition r = MsgDataDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            MsgData item;
            for (int i = 0; i < list.size(); i++) {
                item = (MsgData) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns at most one MsgData, the one with the largest _id for the pair, with no read-state
     * change.
     */
    public static List<MsgData> queryMsgDataLast(MsgDataDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = MsgDataDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = MsgDataDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(MsgDataDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Lists OwnerChange rows for the pair under the queryall rule, optionally marking them read.
     * With needRead true, the OwnerChange share of queryPipiNoticeUnReadMessageCount drops to zero
     * for this pair.
     */
    public static List<OwnerChange> queryOwnerChange(OwnerChangeDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = OwnerChangeDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = OwnerChangeDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = OwnerChangeDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = OwnerChangeDao.Properties.Userid.eq(userid);
            WhereCondition r = OwnerChangeDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            OwnerChange item;
            for (int i = 0; i < list.size(); i++) {
                item = (OwnerChange) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns the OwnerChange row with the highest _id for the pair, wrapped in a list of size 0
     * or 1.
     */
    public static List<OwnerChange> queryOwnerChangeLast(OwnerChangeDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = OwnerChangeDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = OwnerChangeDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(OwnerChangeDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Finds the newest AuthPhone for the pair whose Authonlyuserid equals authOnlyUserid and whose
     * stored imei and phone equal the given ones. The database filters on the three id columns;
     * imei and phone are compared in Java while walking rows from the highest _id down, so the
     * first hit is the most recent. Returns null when no row fits. imei and phone must be non-null
     * whenever candidate rows exist, because equals is called on them; a stored null imei or phone
     * simply fails to match.
     */
    public static AuthPhone queryPassAuthPhone(AuthPhoneDao dao, String userid, String terminalid, String imei, String phone, String authOnlyUserid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = AuthPhoneDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = AuthPhoneDao.Properties.Userid.eq(userid);
        WhereCondition a = AuthPhoneDao.Properties.Authonlyuserid.eq(authOnlyUserid);
        qb.where(t, u, a);
        qb.orderDesc(AuthPhoneDao.Properties._id);
        List<AuthPhone> list = qb.list();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                AuthPhone authPhone = (AuthPhone) list.get(i);
                // Both values must match. A row with the same imei but a different phone is passed
                // over for the next, older row.
                if (imei.equals(authPhone.getImei())) {
                    if (phone.equals(authPhone.getPhone())) {
                        return authPhone;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Adds up unread notices for the current user and one terminal across eight tables: IsChager,
     * SosMsg, IsDetached, PushFencing, AuthPass, AuthPhone, OwnerChange and TaobaoMessage. Each
     * count runs as its own query through the default session, and the total is cast to int.
     * Example: unread counts 2, 1, 0, 0, 3, 0, 0, 1 give 7. Any exception during the queries is
     * printed and turned into 0, so a failure looks the same as having nothing unread.
     */
    public static int queryPipiNoticeUnReadMessageCount(String tid) {
        try {
            AppDefault appDefault = new AppDefault();
            String userid = appDefault.getUserid();
            // A null user id or terminal id returns 0 before any query runs; empty strings are not
            // caught here.
            if (userid == null || tid == null) {
                return 0;
            }
            DaoSession session = MyApplication.getInstance().getDefaultSession();

            QueryBuilder qb1 = session.isChagerDao.queryBuilder();
            WhereCondition t1 = IsChagerDao.Properties.Terminalid.eq(tid);
            WhereCondition u1 = IsChagerDao.Properties.Userid.eq(userid);
            WhereCondition r1 = IsChagerDao.Properties.IsRead.eq(false);
            qb1.where(t1, u1, r1);
            long count1 = qb1.count();

            QueryBuilder qb2 = session.sosMsgDao.queryBuilder();
            WhereCondition t2 = SosMsgDao.Properties.Terminalid.eq(tid);
            WhereCondition u2 = SosMsgDao.Properties.Userid.eq(userid);
            WhereCondition r2 = SosMsgDao.Properties.IsRead.eq(false);
            qb2.where(t2, u2, r2);
            long count2 = qb2.count();

            QueryBuilder qb3 = session.isDetachedDao.queryBuilder();
            WhereCondition t3 = IsDetachedDao.Properties.Terminalid.eq(tid);
            WhereCondition u3 = IsDetachedDao.Properties.Userid.eq(userid);
            WhereCondition r3 = IsDetachedDao.Properties.IsRead.eq(false);
            qb3.where(t3, u3, r3);
            long count3 = qb3.count();

            QueryBuilder qb4 = session.pushFencingDao.queryBuilder();
            WhereCondition t4 = PushFencingDao.Properties.Terminalid.eq(tid);
            WhereCondition u4 = PushFencingDao.Properties.Userid.eq(userid);
            WhereCondition r4 = PushFencingDao.Properties.IsRead.eq(false);
            qb4.where(t4, u4, r4);
            long count4 = qb4.count();

            QueryBuilder qb5 = session.authPassDao.queryBuilder();
            WhereCondition t5 = AuthPassDao.Properties.Terminalid.eq(tid);
            WhereCondition u5 = AuthPassDao.Properties.Userid.eq(userid);
            WhereCondition r5 = AuthPassDao.Properties.IsRead.eq(false);
            WhereCondition is5 = AuthPassDao.Properties.Ispass.eq(true);
            // AuthPass rows count only when Ispass is also true, so an unread AuthPass with Ispass
            // false adds nothing.
            qb5.where(t5, u5, r5, is5);
            long count5 = qb5.count();

            QueryBuilder qb6 = session.authPhoneDao.queryBuilder();
            WhereCondition t6 = AuthPhoneDao.Properties.Terminalid.eq(tid);
            WhereCondition u6 = AuthPhoneDao.Properties.Userid.eq(userid);
            WhereCondition r6 = AuthPhoneDao.Properties.IsRead.eq(false);
            qb6.where(t6, u6, r6);
            long count6 = qb6.count();

            QueryBuilder qb7 = session.ownerChangeDao.queryBuilder();
            WhereCondition t7 = OwnerChangeDao.Properties.Terminalid.eq(tid);
            WhereCondition u7 = OwnerChangeDao.Properties.Userid.eq(userid);
            WhereCondition r7 = OwnerChangeDao.Properties.IsRead.eq(false);
            qb7.where(t7, u7, r7);
            long count7 = qb7.count();

            QueryBuilder qb8 = session.taobaoMessageDao.queryBuilder();
            WhereCondition t8 = TaobaoMessageDao.Properties.Terminalid.eq(tid);
            WhereCondition u8 = TaobaoMessageDao.Properties.Userid.eq(userid);
            WhereCondition r8 = TaobaoMessageDao.Properties.IsRead.eq(false);
            qb8.where(t8, u8, r8);
            long count8 = qb8.count();

            // The counts are summed as longs and narrowed only at the end.
            long result = count1 + count2 + count3 + count4 + count5 + count6 + count7 + count8;
            return (int) result;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Lists the pair's PushFencing rows, all or only unread, and marks the unread ones read when
     * needRead is true. Those unread rows are also part of queryPipiNoticeUnReadMessageCount.
     */
    public static List<PushFencing> queryPushFencing(PushFencingDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = PushFencingDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = PushFencingDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = PushFencingDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = PushFencingDao.Properties.Userid.eq(userid);
            WhereCondition r = PushFencingDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            PushFencing item;
            for (int i = 0; i < list.size(); i++) {
                item = (PushFencing) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns at most one PushFencing, the one with the highest _id for the pair.
     */
    public static List<PushFencing> queryPushFencingLast(PushFencingDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = PushFencingDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = PushFencingDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(PushFencingDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Returns SMS rows for the pair, newest Time first. Unlike most helpers here, it neither
     * filters on nor changes isRead. With queryall true, the stored rows come back untouched.
     * Otherwise only rows with Smstype 1 or 2 are kept, each tagged in memory with a serviceType
     * derived from its content and sender. That tag is set on the entity but never saved, so it
     * exists only in the returned objects.
     */
    public static List<SMSMessage> querySMSMessage(SMSMessageDao dao, String userid, String terminalid, boolean queryall) {
        List<SMSMessage> list = null;
        //query
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = SMSMessageDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = SMSMessageDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(SMSMessageDao.Properties.Time);
        list = qb.list();
        //update
        ArrayList list_ = new ArrayList();
        if (queryall) {
            return list;
        } else {
            SMSMessage item;
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                // Rows of any other Smstype are dropped from the returned list, not deleted from
                // the table.
                if (item.getSmstype() == 1 || item.getSmstype() == 2) {
                    String smscontent = item.getSmscontent();
                    String phone = item.getPhone();
                    // Blank content or phone yields 0 and also keeps the contains and equals calls
                    // below from running on null.
                    if (BlankCheckUtil.isBlank(smscontent) || BlankCheckUtil.isBlank(phone)) {
                        item.setServiceType(0);
                    } else if (smscontent.contains("中国移动") || phone.equals("10086")) {
                        item.setServiceType(1);
                    } else if (smscontent.contains("中国联通") || phone.equals("10010")) {
                        item.setServiceType(2);
                    } else if (smscontent.contains("中国电信") || phone.equals("10000") || phone.equals("10001")) {
                        item.setServiceType(3);
                    } else {
                        item.setServiceType(0);
                    }
                    list_.add(item);
                }
            }
            // The filtered list keeps the newest-first order of the query.
            return list_;
        }
    }

    /**
     * Lists the pair's SosMsg rows, all or only unread, and saves isRead=true on the unread ones
     * when needRead is true. That also lowers the SosMsg share of
     * queryPipiNoticeUnReadMessageCount.
     */
    public static List<SosMsg> querySosMsg(SosMsgDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SosMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SosMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SosMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SosMsgDao.Properties.Userid.eq(userid);
            WhereCondition r = SosMsgDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            SosMsg item;
            for (int i = 0; i < list.size(); i++) {
                item = (SosMsg) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Returns the SosMsg with the highest _id for the pair as a list of 0 or 1 element.
     */
    public static List<SosMsg> querySosMsgLast(SosMsgDao dao, String userid, String terminalid) {
        QueryBuilder qb = dao.queryBuilder();
        WhereCondition t = SosMsgDao.Properties.Terminalid.eq(terminalid);
        WhereCondition u = SosMsgDao.Properties.Userid.eq(userid);
        qb.where(t, u);
        qb.orderDesc(SosMsgDao.Properties._id);
        qb.limit(1);
        return qb.list();
    }

    /**
     * Lists SportsMessage rows for the pair under the queryall rule. Unread ones are marked read
     * and saved only when needRead is true.
     */
    public static List<SportsMessage> querySportsMessage(SportsMessageDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SportsMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SportsMessageDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = SportsMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = SportsMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = SportsMessageDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            SportsMessage item;
            for (int i = 0; i < list.size(); i++) {
                item = (SportsMessage) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Lists TaobaoMessage rows for the pair, all or only unread, and always marks the unread ones
     * read, since there is no needRead flag. These rows also feed
     * queryPipiNoticeUnReadMessageCount, so each call lowers that total by the number of rows it
     * updated.
     */
    public static List<TaobaoMessage> queryTaobaoMessage(TaobaoMessageDao dao, String userid, String terminalid, boolean queryall) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = TaobaoMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = TaobaoMessageDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = TaobaoMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = TaobaoMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = TaobaoMessageDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        ArrayList list_ = new ArrayList();
        TaobaoMessage item;
        for (int i = 0; i < list.size(); i++) {
            item = (TaobaoMessage) list.get(i);
            if (!item.getIsRead()) {
                item.setIsRead(true);
                list_.add(item);
            }
        }
        int size = list_.size();
        if (size != 0) {
            dao.updateInTx(list_);
        }
        return list;
    }

    /**
     * Lists TemperatureMsg rows for the pair, all or only unread. With needRead true, the unread
     * ones are flipped and saved in one updateInTx; with needRead false, the list is returned as
     * stored.
     */
    public static List<TemperatureMsg> queryTemperatureMessage(TemperatureMsgDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = TemperatureMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = TemperatureMsgDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = TemperatureMsgDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = TemperatureMsgDao.Properties.Userid.eq(userid);
            WhereCondition r = TemperatureMsgDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            TemperatureMsg item;
            for (int i = 0; i < list.size(); i++) {
                item = (TemperatureMsg) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

    /**
     * Lists WeatherMessage rows for the pair under the queryall rule and optionally marks the
     * unread ones read. queryLastWeatherMessage reads the same table but fetches only the
     * highest-_id row and never changes flags.
     */
    public static List<WeatherMessage> queryWeatherMessage(WeatherMessageDao dao, String userid, String terminalid, boolean queryall, boolean needRead) {
        List list = null;
        //query
        if (queryall) {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = WeatherMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = WeatherMessageDao.Properties.Userid.eq(userid);
            qb.where(t, u);
            list = qb.list();
        } else {
            QueryBuilder qb = dao.queryBuilder();
            WhereCondition t = WeatherMessageDao.Properties.Terminalid.eq(terminalid);
            WhereCondition u = WeatherMessageDao.Properties.Userid.eq(userid);
            WhereCondition r = WeatherMessageDao.Properties.IsRead.eq(false);
            qb.where(t, u, r);
            list = qb.list();
        }
        //update
        if (needRead) {
            ArrayList list_ = new ArrayList();
            WeatherMessage item;
            for (int i = 0; i < list.size(); i++) {
                item = (WeatherMessage) list.get(i);
                if (!item.getIsRead()) {
                    item.setIsRead(true);
                    list_.add(item);
                }
            }
            int size = list_.size();
            if (size != 0) {
                dao.updateInTx(list_);
            }
        }
        return list;
    }

}
