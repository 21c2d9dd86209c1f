/*
 * Carries out the account operations. Each one packs its arguments into a JCAccountParam object,
 * passes it to the MtcAccountEngine singleton, and returns the engine's cookie as the operation
 * number, or -1 when the engine reports failure. Results come back through onNotify, which
 * MtcEngine reaches because the constructor registers this object as a listener. onNotify skips
 * names JCAccountNotify rejects, parses the rest into a JCAccountNotify.Account, and converts
 * items, statuses and reason codes into SDK types. It then hands each outcome to a notify method,
 * which posts a Runnable to JCClientThreadImpl that calls the callbacks in mCallbacks, the state
 * shared by the public methods and notifications.
 */
package com.zenrimex.cloud;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 账号实现类
 */
public class JCAccountImpl extends JCAccount implements MtcEngine.MtcNotifyListener {
    /**
     * Listeners called by the posted Runnables. The list is read when each Runnable runs, not when
     * the notification arrives, so adding or removing a callback before then changes who is
     * called. It starts with the constructor's callback.
     */
    private List<JCAccountCallback> mCallbacks = new ArrayList<>();

    public JCAccountImpl(JCAccountCallback callback) {
        // Rejecting null keeps the constructor from creating an instance with no listener at all.
        if (callback == null) {
            throw new RuntimeException("JCAccountCallback cannot be null!");
        }
        mCallbacks.add(callback);
        // This registration is what routes engine notifications into onNotify; destroyObj undoes
        // it.
        MtcEngine.getInstance().addMtcNotifyListener(JCAccountImpl.this);
    }

    @Override
    public void destroyObj() {
        // Callbacks are cleared before unregistering, so a Runnable already posted but not yet run
        // finds an empty list and calls no one.
        mCallbacks.clear();
        MtcEngine.getInstance().removeMtcNotifyListener(this);
    }

    @Override
    public void addCallback(JCAccountCallback callback) {
        // ArrayList allows duplicates, so a callback added twice is called twice for each result
        // until removeCallback removes one occurrence.
        mCallbacks.add(callback);
    }

    @Override
    public int queryServerUid(List<String> idList) {
        // The id list goes to the engine as given. On success the engine cookie is returned and
        // later arrives in onQueryServerUidResult, from notify type 3 with a map or type 4 with
        // null. On failure the cookie is only logged.
        JCAccountParam.QueryId queryId = new JCAccountParam.QueryId();
        queryId.idList = idList;
        JCResult result = MtcAccountEngine.getInstance().queryServerUid(queryId);
        if (result.succ) {
            JCLog.info(TAG, "queryServerUid, operation number:%d", result.cookie);
            return result.cookie;
        }
        JCLog.info(TAG, "queryServerUid failed, operation number:%d", result.cookie);
        return -1;
    }

    @Override
    public int queryUserId(List<String> idList) {
        JCAccountParam.QueryId queryId = new JCAccountParam.QueryId();
        queryId.idList = idList;
        // Same flow as queryServerUid, but results arrive through notifyQueryUserId from notify
        // types 5 and 6.
        JCResult result = MtcAccountEngine.getInstance().queryUserId(queryId);
        if (result.succ) {
            JCLog.info(TAG, "queryUserId, operation number:%d", result.cookie);
            return result.cookie;
        }
        JCLog.info(TAG, "queryUserId failed, operation number:%d", result.cookie);
        return -1;
    }

    @Override
    public boolean setCustomStatus(@CustomStatusType int type, String value) {
        // Bounds come from the first and last custom status constants, so type 4 or -1 returns
        // false without contacting the engine.
        if (type > CUSTOM_STATUS_TYPE_3 || type < CUSTOM_STATUS_TYPE_0) {
            return false;
        }
        JCAccountParam.CustomStatus customStatus = new JCAccountParam.CustomStatus();
        // The slot name is the prefix plus the decimal type; for example, type 3 gives
        // custom_status_3.
        customStatus.type = "custom_status_" + type;
        customStatus.value = value;
        JCResult result = MtcAccountEngine.getInstance().setCustomStatus(customStatus);
        if (result.succ) {
            JCLog.info(TAG, "setCustomStatus, operation number:%d", result.cookie);
        } else {
            JCLog.error(TAG, "setCustomStatus failed, operation number:%d", result.cookie);
        }
        // Unlike the other operations, this reports only success or failure; the engine cookie is
        // logged but not returned.
        return result.succ;
    }

    @Override
    public int queryUserStatus(List<String> userIdList) {
        JCAccountParam.QueryUserStatus queryUserStatus = new JCAccountParam.QueryUserStatus();
        queryUserStatus.userIdList = userIdList;
        // Results arrive as notify type 1, with items converted in onNotify, or type 2, a failure
        // with a null list.
        JCResult result = MtcAccountEngine.getInstance().queryUserStatus(queryUserStatus);
        if (result.succ) {
            JCLog.info(TAG, "Query user status, operation number:%d", result.cookie);
            return result.cookie;
        }
        JCLog.error(TAG, "Query user status failed, operation number:%d", result.cookie);
        return -1;
    }

    @Override
    public int refreshContacts(long updateTime) {
        JCAccountParam.FetchContacts fetchContacts = new JCAccountParam.FetchContacts();
        fetchContacts.updateTime = updateTime;
        // The parameter is the last update time and goes to the engine unchanged. After a
        // successful refresh (notify type 7), onRefreshContacts reports a new updateTime and a
        // fullUpdate flag.
        JCResult result = MtcAccountEngine.getInstance().refreshContacts(fetchContacts);
        if (result.succ) {
            JCLog.info(TAG, "refreshContacts success，operation number:%d", result.cookie);
            return result.cookie;
        }
        JCLog.error(TAG, "refreshContacts failed，operation number:%d", result.cookie);
        return -1;
    }

    @Override
    public int dealContact(@NonNull JCAccountContact contact) {
        // The check is still needed despite @NonNull, because the annotation is not enforced at
        // runtime. A null contact returns -1 without calling the engine.
        if (contact == null) {
            JCLog.error(TAG, "dealContact failed, contact cannot be null");
            return -1;
        }
        // Only serverUid, type, displayName and tag are sent; the contact's dnd value is not, and
        // it is changed through setDnd instead.
        JCAccountParam.ContactDeal p = new JCAccountParam.ContactDeal();
        p.serverUid = contact.getServerUid();
        p.type = contact.getType();
        p.displayName = contact.getDisplayName();
        p.tag = contact.getTag();
        JCResult result;
        // The change type selects the engine call; for example,
        // ACCOUNT_CONTACT_CHANGE_STATE_UPDATE (1) goes to updateContact. Success and failure for
        // all three come back as notify types 9 to 14.
        if (contact.getChangeType() == JCAccount.ACCOUNT_CONTACT_CHANGE_STATE_ADD) {
            result = MtcAccountEngine.getInstance().addContact(p);
        } else if (contact.getChangeType() == JCAccount.ACCOUNT_CONTACT_CHANGE_STATE_UPDATE) {
            result = MtcAccountEngine.getInstance().updateContact(p);
        } else if (contact.getChangeType() == JCAccount.ACCOUNT_CONTACT_CHANGE_STATE_REMOVE) {
            result = MtcAccountEngine.getInstance().removeContact(p);
        } else {
            // Any other change type gets a failed result built locally with a freshly generated
            // cookie, which only appears in the failure log; the method returns -1 and no callback
            // follows.
            MtcEngine.getInstance();
            result = new JCResult(false, MtcEngine.genCookie(), 0);
        }
        if (result.succ) {
            JCLog.info(TAG, "dealContact success，operation number:%d", result.cookie);
            return result.cookie;
        }
        JCLog.error(TAG, "dealContact failed，operation number:%d", result.cookie);
        return -1;
    }

    @Override
    public int setDnd(String serverUid, boolean dnd) {
        JCAccountParam.ContactDnd contactDnd = new JCAccountParam.ContactDnd();
        contactDnd.serverUid = serverUid;
        contactDnd.dnd = dnd;
        // The outcome arrives as notify type 16 (success, reason 0) or 17 (failure with a reason
        // translated by translateFromMtc).
        JCResult result = MtcAccountEngine.getInstance().setContactDnd(contactDnd);
        if (result.succ) {
            JCLog.info(TAG, "setDnd, operation number:%d", result.cookie);
        } else {
            JCLog.error(TAG, "setDnd failed, operation number:%d", result.cookie);
        }
        return result.succ ? result.cookie : -1;
    }

    @Override
    public void removeCallback(JCAccountCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Each notify method captures its arguments in a Runnable and posts it to JCClientThreadImpl,
     * passing sync on to post; onNotify always passes false. On failure the list or map arguments
     * are null, so callbacks must check the result flag before reading them.
     */
    private void notifyQueryUserStatus(final int cookie, final boolean result,
                                       final List<JCAccountItem> list,
                                       boolean sync) {
        JCLog.info(TAG, "async:%b notifyQueryUserStatus", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "notifyQueryUserStatus, operationId:%d queryResult:%b", cookie,
                        result);
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onQueryUserStatusResult(cookie,
                            result, list);
                }
            }
        }, sync);
    }

    /**
     * On failure onNotify passes a null list, updateTime 0 and fullUpdate false, so only a
     * successful result carries an updateTime worth keeping.
     */
    private void notifyRefreshContacts(final int cookie, final boolean result,
                                       final List<JCAccountContact> list, final long updateTime,
                                       final boolean fullUpdate, boolean sync) {
        JCLog.info(TAG, "async:%b notifyRefreshContacts", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "notifyRefreshContacts, operationId:%d queryResult:%b", cookie,
                        result);
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onRefreshContacts(cookie, result, list, updateTime, fullUpdate);
                }
            }
        }, sync);
    }

    /**
     * Contact changes carry no operation number and no result flag; callbacks receive only the
     * converted list.
     */
    private void notifyContactsChange(final List<JCAccountContact> list, boolean sync) {
        JCLog.info(TAG, "async:%b notifyContactsChange", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onContactsChange(list);
                }
            }
        }, sync);
    }

    /**
     * reason is 0 on success and a value translated by translateFromMtc on failure; for example,
     * engine code 2008 reaches callbacks as REASON_ADD_ALREADY_EXISTS (12).
     */
    private void notifyDealContact(final int cookie, final boolean result, final int reason,
                                   boolean sync) {
        JCLog.info(TAG, "async:%b onDealContact", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "onDealContact, operationId:%d queryResult:%b", cookie,
                        result);
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onDealContact(cookie, result, reason);
                }
            }
        }, sync);
    }

    /**
     * map is the engine's resultMap on success (notify type 3) and null on failure (type 4).
     */
    private void notifyQueryServerUid(final int cookie, final boolean result,
                                      final Map<String, String> map, boolean sync) {
        JCLog.info(TAG, "async:%b notifyQueryServerUid", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "notifyQueryServerUid, operationId:%d queryResult:%b",
                        cookie, result);
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onQueryServerUidResult(cookie, result, map);
                }
            }
        }, sync);
    }

    /**
     * Mirror of notifyQueryServerUid for notify types 5 and 6, delivered through
     * onQueryUserIdResult.
     */
    private void notifyQueryUserId(final int cookie, final boolean result,
                                   final Map<String, String> map, boolean sync) {
        JCLog.info(TAG, "async:%b notifyQueryUserId", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                JCLog.info(TAG, "notifyQueryUserId, operationId:%d queryResult:%b",
                        cookie, result);
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onQueryUserIdResult(cookie, result, map);
                }
            }
        }, sync);
    }

    /**
     * Same pattern as notifyDealContact, with reason 0 on success; unlike the other notify
     * methods, it writes no log inside the Runnable.
     */
    private void notifySetDnd(final int cookie, final boolean result, final int reason,
                              boolean sync) {
        JCLog.info(TAG, "async:%b notifySetDnd", sync);
        JCClientThreadImpl.getInstance().post(new Runnable() {
            @Override
            public void run() {
                for (JCAccountCallback callback : mCallbacks) {
                    callback.onSetContactDnd(cookie, result, reason);
                }
            }
        }, sync);
    }

    // 将底层错误码转换为 JCAccount.Reason
    private @JCAccount.Reason
    int translateFromMtc(int mtcReason) {
        // Listed engine codes map one to one onto reasons. Codes not listed, such as 2006, 2025
        // and 2026, fall to REASON_OTHER (100), like any other value. Example: 2024 gives
        // REASON_DB_ERROR (29) and 2027 gives REASON_QUERY_UID (28).
        switch (mtcReason) {
            case 2001:
                return JCAccount.REASON_GET_AGENT;
            case 2002:
                return JCAccount.REASON_SERVER;
            case 2003:
                return JCAccount.REASON_UPDATE_TIME_INVALID;
            case 2004:
                return JCAccount.REASON_PERMISSION_DENIED;
            case 2005:
                return JCAccount.REASON_UID_NOT_FOUND;
            case 2007:
                return JCAccount.REASON_CHANGE_NOT_EXISTS;
            case 2008:
                return JCAccount.REASON_ADD_ALREADY_EXISTS;
            case 2009:
                return JCAccount.REASON_ADD_SELF;
            case 2010:
                return JCAccount.REASON_RELATION_TYPE_INVALID;
            case 2011:
                return JCAccount.REASON_SERVER_REMOVE_NOT_EXISTS;
            case 2012:
                return JCAccount.REASON_STATUS_TYPE_ERROR;
            case 2013:
                return JCAccount.REASON_WRITE_OWNER_ERROR;
            case 2014:
                return JCAccount.REASON_SET_WRITE_PROPERTY;
            case 2015:
                return JCAccount.REASON_APPLY_TYPE_GRANTED;
            case 2016:
                return JCAccount.REASON_LACK_OF_GROUP_NAME;
            case 2017:
                return JCAccount.REASON_UNKOWN_GROUP_TYPE;
            case 2018:
                return JCAccount.REASON_OWNER_NOT_INVOKER;
            case 2019:
                return JCAccount.REASON_NOT_IN_GROUP;
            case 2020:
                return JCAccount.REASON_BLACKLIST;
            case 2021:
                return JCAccount.REASON_CAPACITY_FULL;
            case 2022:
                return JCAccount.REASON_NOT_BELONG_TO_GROUP;
            case 2023:
                return JCAccount.REASON_WRITE_EXCEED_RIGHT;
            case 2024:
                return JCAccount.REASON_DB_ERROR;
            case 2027:
                return JCAccount.REASON_QUERY_UID;
            case 2028:
                return JCAccount.REASON_RELATION_NOT_FOUND;
            case 2029:
                return JCAccount.REASON_RELATION_NO_PROPERTY;
            case 2030:
                return JCAccount.REASON_TIME_OUT;
            default:
                return JCAccount.REASON_OTHER;
        }
    }

    private @JCAccount.UserStatus
    int translateFromMtcStatus(int mtcStatus) {
        // Engine statuses 0 to 3 map to the constants with the same value, so 3 stays
        // ACCOUNT_USER_STATUS_ONLINE (3).
        switch (mtcStatus) {
            case 0:
                return JCAccount.ACCOUNT_USER_STATUS_NOT_FOUND;
            case 1:
                return JCAccount.ACCOUNT_USER_STATUS_OFFLINE;
            case 2:
                return JCAccount.ACCOUNT_USER_STATUS_PUSH;
            case 3:
                return JCAccount.ACCOUNT_USER_STATUS_ONLINE;
        }
        // Any other engine status, including a negative one, becomes ACCOUNT_USER_STATUS_ERR (-1).
        return JCAccount.ACCOUNT_USER_STATUS_ERR;
    }

    @Override
    public void onNotify(String name, int cookie, String buffer) {
        // Names that canDealAccount rejects are dropped before logging or parsing, so unrelated
        // notifications cost nothing here.
        if (!JCAccountNotify.canDealAccount(name)) {
            return;
        }
        // A null buffer is logged as empty text, but Account parses the buffer as it arrived.
        JCLog.info(TAG, "name=%s cookie:%d info=%s", name, cookie, buffer == null ? "" : buffer);
        // Account is an inner class of JCAccountNotify, so an outer instance is created only to
        // construct it; its type field selects the branch below.
        JCAccountNotify.Account account = new JCAccountNotify().new Account(name, buffer);
        // Types pair as success and failure: 1/2 user status, 3/4 server uid, 5/6 user id, 7/8
        // contact refresh, 9, 11, 13 and 10, 12, 14 dealContact, 15 contact change, 16/17 dnd. Any
        // other type is dropped with no callback.
        if (account.type == 1) {
            // 查询用户状态成功
            List<JCAccountItem> items = new ArrayList<>();
            for (JCAccountNotify.Account.QueryUserStatusItem mtcItem : account.queryUserStatus.resultList) {
                JCAccountItem item = new JCAccountItem();
                item.userId = mtcItem.userId;
                // Only the status is translated; c0 to c3 are copied as they are into
                // customStatus0 to customStatus3.
                item.status = translateFromMtcStatus(mtcItem.status);
                item.customStatus0 = mtcItem.c0;
                item.customStatus1 = mtcItem.c1;
                item.customStatus2 = mtcItem.c2;
                item.customStatus3 = mtcItem.c3;
                items.add(item);
            }
            notifyQueryUserStatus(cookie, true, items, false);
        } else if (account.type == 2) {
            // A failed status query passes a null list rather than an empty one.
            notifyQueryUserStatus(cookie, false, null, false);
        } else if (account.type == 3) {
            notifyQueryServerUid(cookie, true, account.queryIdResult.resultMap, false);
        } else if (account.type == 4) {
            notifyQueryServerUid(cookie, false, null, false);
        } else if (account.type == 5) {
            notifyQueryUserId(cookie, true, account.queryIdResult.resultMap, false);
        } else if (account.type == 6) {
            notifyQueryUserId(cookie, false, null, false);
        } else if (account.type == 7) {
            // 拉取通讯录成功
            List<JCAccountContact> list = new ArrayList<>();
            // Each engine item becomes a JCAccountContact, with uid stored as serverUid and the
            // other fields copied unchanged; the list keeps the engine's order.
            for (JCAccountNotify.Account.RefreshContactItem item : account.refreshContactsResult.contacts) {
                JCAccountContact contact = new JCAccountContact();
                contact.serverUid = item.uid;
                contact.displayName = item.displayName;
                contact.type = item.type;
                contact.tag = item.tag;
                contact.dnd = item.dnd;
                contact.changeType = item.changeType;
                list.add(contact);
            }
            // updateTime and fullUpdate come straight from the parsed refresh result and are
            // passed on to every callback.
            notifyRefreshContacts(cookie, true, list,
                    account.refreshContactsResult.updateTime,
                    account.refreshContactsResult.fullUpdate, false);
        } else if (account.type == 8) {
            notifyRefreshContacts(cookie, false, null, 0, false, false);
        } else if (account.type == 9
                || account.type == 11
                || account.type == 13) {
            // 联系人操作成功
            notifyDealContact(cookie, true, 0, false);
        } else if (account.type == 10
                || account.type == 12
                || account.type == 14) {
            // 联系人操作失败
            notifyDealContact(cookie, false, translateFromMtc(account.dealContactFail.reason), false);
        } else if (account.type == 15) {
            // 联系人变化
            List<JCAccountContact> list = new ArrayList<>();
            // Same conversion as the refresh branch, but the list goes to onContactsChange without
            // the cookie.
            for (JCAccountNotify.Account.RefreshContactItem item : account.contactChange.contacts) {
                JCAccountContact contact = new JCAccountContact();
                contact.serverUid = item.uid;
                contact.displayName = item.displayName;
                contact.type = item.type;
                contact.tag = item.tag;
                contact.changeType = item.changeType;
                contact.dnd = item.dnd;
                list.add(contact);
            }
            notifyContactsChange(list, false);
        } else if (account.type == 16) {
            notifySetDnd(cookie, true, 0, false);
        } else if (account.type == 17) {
            // setDndFail.reason is translated like contact failures; for example, 2020 gives
            // REASON_BLACKLIST (24).
            notifySetDnd(cookie, false, translateFromMtc(account.setDndFail.reason), false);
        }
    }
}
