/*
 * Defines the account module's contract: reason codes, user status, contact type, contact change
 * state and custom status constants, and abstract operations for uid lookup, custom status, user
 * status, contacts and do-not-disturb. The static create method keeps one shared instance, built
 * as JCAccountImpl on the first call. The static destroy method tears that instance down through
 * destroyObj and then clears it, so create must come before any use and destroy ends the instance.
 * Every operation except setCustomStatus returns an operation number, or -1 when the request was
 * not started. Results reach JCAccountCallback later, with the operation number as their first
 * argument.
 */
package com.zenrimex.cloud;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 账号
 */
public abstract class JCAccount {
    /**
     * Log tag for the JCLog calls in JCAccountImpl, which inherits it from this class.
     */
    public static final String TAG = "JCAccount";
    //UA平台
    public static final int REASON_NONE = 0;
    /**
     * Codes 1, 2, 4 and 5 are listed in Reason, but translateFromMtc never returns them. Of codes
     * 1 to 5 it returns only REASON_TIME_OUT, for engine code 2030.
     */
    public static final int REASON_NOT_LOGIN = 1;
    public static final int REASON_CALL_FUNCTION_ERROR = 2;
    public static final int REASON_TIME_OUT = 3;
    public static final int REASON_NETWORK = 4;
    public static final int REASON_PARAM_INVALID = 5;
    //获得实例失败
    public static final int REASON_GET_AGENT = 6;
    /**
     * Codes from here on are what translateFromMtc maps engine codes 2001 onward to. For example,
     * engine code 2002 becomes REASON_SERVER (7).
     */
    public static final int REASON_SERVER = 7;
    public static final int REASON_UPDATE_TIME_INVALID = 8;
    public static final int REASON_PERMISSION_DENIED = 9;
    //userId没对应到serverUid或者serverUid没对应到userId
    public static final int REASON_UID_NOT_FOUND = 10;
    public static final int REASON_CHANGE_NOT_EXISTS = 11;
    public static final int REASON_ADD_ALREADY_EXISTS = 12;
    public static final int REASON_ADD_SELF = 13;
    public static final int REASON_RELATION_TYPE_INVALID = 14;
    public static final int REASON_SERVER_REMOVE_NOT_EXISTS = 15;
    public static final int REASON_STATUS_TYPE_ERROR = 16;
    public static final int REASON_WRITE_OWNER_ERROR = 17;
    public static final int REASON_SET_WRITE_PROPERTY = 18;
    public static final int REASON_APPLY_TYPE_GRANTED = 19;
    public static final int REASON_LACK_OF_GROUP_NAME = 20;
    public static final int REASON_UNKOWN_GROUP_TYPE = 21;
    public static final int REASON_OWNER_NOT_INVOKER = 22;
    public static final int REASON_NOT_IN_GROUP = 23;
    public static final int REASON_BLACKLIST = 24;
    public static final int REASON_CAPACITY_FULL = 25;
    public static final int REASON_NOT_BELONG_TO_GROUP = 26;
    public static final int REASON_WRITE_EXCEED_RIGHT = 27;
    /**
     * REASON_QUERY_UID (28) comes from engine code 2027, while 2024 gives REASON_DB_ERROR (29), so
     * engine codes and reason values do not run in the same order.
     */
    public static final int REASON_QUERY_UID = 28;
    public static final int REASON_DB_ERROR = 29;
    public static final int REASON_RELATION_NOT_FOUND = 30;
    public static final int REASON_RELATION_NO_PROPERTY = 31;
    //自定义错误
    public static final int REASON_OTHER = 100;

    /**
     * Source-retained IntDef: it only lets lint check that annotated ints hold one of these values
     * and has no effect at runtime. A new reason constant must be added to this list as well.
     */
    @IntDef({REASON_NONE,
            REASON_NOT_LOGIN,
            REASON_CALL_FUNCTION_ERROR,
            REASON_TIME_OUT,
            REASON_NETWORK,
            REASON_PARAM_INVALID,
            REASON_GET_AGENT,
            REASON_SERVER,
            REASON_UPDATE_TIME_INVALID,
            REASON_PERMISSION_DENIED,
            REASON_UID_NOT_FOUND,
            REASON_CHANGE_NOT_EXISTS,
            REASON_ADD_ALREADY_EXISTS,
            REASON_ADD_SELF,
            REASON_RELATION_TYPE_INVALID,
            REASON_SERVER_REMOVE_NOT_EXISTS,
            REASON_STATUS_TYPE_ERROR,
            REASON_WRITE_OWNER_ERROR,
            REASON_SET_WRITE_PROPERTY,
            REASON_APPLY_TYPE_GRANTED,
            REASON_LACK_OF_GROUP_NAME,
            REASON_UNKOWN_GROUP_TYPE,
            REASON_OWNER_NOT_INVOKER,
            REASON_NOT_IN_GROUP,
            REASON_BLACKLIST,
            REASON_CAPACITY_FULL,
            REASON_NOT_BELONG_TO_GROUP,
            REASON_WRITE_EXCEED_RIGHT,
            REASON_QUERY_UID,
            REASON_DB_ERROR,
            REASON_RELATION_NOT_FOUND,
            REASON_RELATION_NO_PROPERTY,
            REASON_OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Reason {
    }

    /**
     * Values 0 to 3 equal the engine status codes that translateFromMtcStatus passes through. Any
     * other engine status becomes -1.
     */
    public static final int ACCOUNT_USER_STATUS_ERR = -1;
    public static final int ACCOUNT_USER_STATUS_NOT_FOUND = 0;
    public static final int ACCOUNT_USER_STATUS_OFFLINE = 1;
    public static final int ACCOUNT_USER_STATUS_PUSH = 2;
    public static final int ACCOUNT_USER_STATUS_ONLINE = 3;

    @IntDef({ACCOUNT_USER_STATUS_ERR, ACCOUNT_USER_STATUS_NOT_FOUND,
            ACCOUNT_USER_STATUS_OFFLINE, ACCOUNT_USER_STATUS_PUSH, ACCOUNT_USER_STATUS_ONLINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserStatus {
    }

    /**
     * Stored in JCAccountContact.type and copied unchanged to the engine in dealContact and back
     * in onNotify; no translation is applied.
     */
    public static final int ACCOUNT_CONTACT_TYPE_NONE = -1;
    public static final int ACCOUNT_CONTACT_TYPE_STRANGER = 15;
    public static final int ACCOUNT_CONTACT_TYPE_SYSTEM = 18;

    @IntDef({ACCOUNT_CONTACT_TYPE_NONE,
            ACCOUNT_CONTACT_TYPE_STRANGER,
            ACCOUNT_CONTACT_TYPE_SYSTEM})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactType {
    }

    /**
     * dealContact picks addContact, updateContact or removeContact by these values, and any other
     * value fails locally with -1. Contacts built in onNotify copy the engine's changeType
     * unchanged.
     */
    public static final int ACCOUNT_CONTACT_CHANGE_STATE_ADD = 0;
    public static final int ACCOUNT_CONTACT_CHANGE_STATE_UPDATE = 1;
    public static final int ACCOUNT_CONTACT_CHANGE_STATE_REMOVE = 2;

    @IntDef({ACCOUNT_CONTACT_CHANGE_STATE_ADD,
            ACCOUNT_CONTACT_CHANGE_STATE_UPDATE,
            ACCOUNT_CONTACT_CHANGE_STATE_REMOVE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ContactChangeState {
    }

    /**
     * setCustomStatus accepts only 0 to 3 and names the slot custom_status_ plus the number, so
     * type 2 gives custom_status_2. Query results carry the slots as customStatus0 to
     * customStatus3.
     */
    public static final int CUSTOM_STATUS_TYPE_0 = 0;
    public static final int CUSTOM_STATUS_TYPE_1 = 1;
    public static final int CUSTOM_STATUS_TYPE_2 = 2;
    public static final int CUSTOM_STATUS_TYPE_3 = 3;

    @IntDef({CUSTOM_STATUS_TYPE_0,
            CUSTOM_STATUS_TYPE_1,
            CUSTOM_STATUS_TYPE_2,
            CUSTOM_STATUS_TYPE_3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CustomStatusType {
    }

    /**
     * Set by the first create and cleared by destroy, so a create after destroy builds a new
     * JCAccountImpl.
     */
    private static JCAccount sAccount;

    /**
     * Called by destroy before the shared reference is cleared. The implementation drops all
     * callbacks and unregisters from MtcEngine, so no further results reach anyone.
     */
    public abstract void destroyObj();

    /**
     * 添加回调实例
     *
     * @param callback 回调实例
     */
    public abstract void addCallback(JCAccountCallback callback);

    /**
     * 查询userId对应的serverUid
     *
     * @param userIdList userId列表
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int queryServerUid(List<String> userIdList);

    /**
     * 查询serverUid对应的userId
     *
     * @param serverUidList serverUid列表
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int queryUserId(List<String> serverUidList);

    /**
     * 设置自定义状态
     *
     * @param type  自定义状态类型
     * @param value 自定义状态值
     * @return 是否成功
     */
    public abstract boolean setCustomStatus(@CustomStatusType int type, String value);

    /**
     * 查询用户自定义状态
     *
     * @param userIdList 用户列表
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int queryUserStatus(List<String> userIdList);

    /**
     * 拉取通讯录
     *
     * @param updateTime 上次更新时间
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int refreshContacts(long updateTime);

    /**
     * 联系人操作
     *
     * @param contact 联系人
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int dealContact(@NonNull JCAccountContact contact);

    /**
     * 设置contact是否为勿扰
     *
     * @param contactId 联系人
     * @param dnd       是否为勿扰
     * @return 操作编号, -1表示没有调用成功
     */
    public abstract int setDnd(String contactId, boolean dnd);

    /**
     * 移除回调实例
     *
     * @param callback 回调实例
     */
    public abstract void removeCallback(JCAccountCallback callback);

    /**
     * 创建一个账号模块实例
     *
     * @param callback 账号模块回调实例
     * @return 账号模块实例
     */
    public static JCAccount create(JCAccountCallback callback) {
        // A later create returns the existing instance without registering the callback passed in,
        // so more listeners must be added through addCallback.
        if (sAccount != null) {
            return sAccount;
        }
        // JCAccountImpl throws RuntimeException on a null callback, which leaves sAccount null
        // after a failed first create.
        sAccount = new JCAccountImpl(callback);
        return sAccount;
    }

    /**
     * 销毁账号模块实例
     */
    public static void destroy() {
        // With no live instance this does nothing, so repeated destroy calls are harmless.
        if (sAccount != null) {
            // destroyObj runs before the reference is dropped, so the instance is unregistered
            // from MtcEngine and a later create starts fresh.
            sAccount.destroyObj();
            sAccount = null;
        }
    }
}
