/*
 * Wraps account and contact requests into single calls on the MtcBuddy and MtcUe APIs. Each method
 * takes a fresh cookie from MtcEngine.genCookie and passes it with the request data. It returns
 * JCResult(success, cookie, 0), where success only means the call returned ZOK. The query methods
 * first turn their id lists into JSON array text. A single instance is created lazily through the
 * holder class.
 */
package com.zenrimex.cloud;

import android.text.TextUtils;

import com.justalk.cloud.lemon.MtcBuddy;
import com.justalk.cloud.lemon.MtcConstants;
import com.justalk.cloud.lemon.MtcUe;
import com.justalk.cloud.lemon.MtcUser;

import org.json.JSONArray;

public class MtcAccountEngine implements MtcConstants {
    private final static String TAG = "MtcAccountEngine";

    /**
     * The JVM initialises this holder class on the first getInstance, which creates INSTANCE once
     * without explicit locking.
     */
    public static final class MtcAccountEngineHolder {
        private static final MtcAccountEngine INSTANCE = new MtcAccountEngine();

        private MtcAccountEngineHolder() {
        }
    }

    public static MtcAccountEngine getInstance() {
        return MtcAccountEngineHolder.INSTANCE;
    }

    private MtcAccountEngine() {
    }

    public JCResult queryServerUid(JCAccountParam.QueryId request) {
        int cookie = MtcEngine.genCookie();
        boolean success = false;
        JSONArray userParams = new JSONArray();
        // Empty ids are skipped, and the rest become user URIs. Only URIs that MtcUser accepts are
        // added, lowercased; invalid ids are logged and dropped. If every id is dropped, the array
        // text is "[]" and the query is still sent.
        for (String userId : request.idList) {
            if (!TextUtils.isEmpty(userId)) {
                String userUri = MtcEngine.userIdToUserUri(userId);
                if (MtcUser.Mtc_UserIsValidUri(userUri)) {
                    userParams.put(userUri.toLowerCase());
                    JCLog.info(TAG, "account userUri:" + userUri);
                } else {
                    JCLog.error(TAG, "invalid account id:" + userId);
                }
            }
        }
        success = MtcBuddy.Mtc_BuddyQueryUserId(cookie, userParams.toString()) == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult queryUserId(JCAccountParam.QueryId request) {
        int cookie = MtcEngine.genCookie();
        boolean success = false;
        JSONArray userParams = new JSONArray();
        for (String userId : request.idList) {
            // Unlike queryServerUid, ids go in unchanged, with no URI conversion or lowercasing.
            // Null, empty and whitespace-only ids are skipped; the null check runs first, so trim
            // is never called on null.
            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userId.trim())) {
                userParams.put(userId);
                JCLog.error(TAG, "userId:" + userId);
            }
        }
        success = MtcBuddy.Mtc_BuddyQueryAccountId(cookie, userParams.toString()) == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult queryUserStatus(JCAccountParam.QueryUserStatus request) {
        int cookie = MtcEngine.genCookie();
        boolean success = false;
        JSONArray userParams = new JSONArray();
        // Filtered and lowercased exactly as in queryServerUid; the status query gets null as its
        // third argument.
        for (String userId : request.userIdList) {
            if (!TextUtils.isEmpty(userId)) {
                String userUri = MtcEngine.userIdToUserUri(userId);
                if (MtcUser.Mtc_UserIsValidUri(userUri)) {
                    userParams.put(userUri.toLowerCase());
                } else {
                    JCLog.error(TAG, "invalid user id:" + userId);
                }
            }
        }
        success = MtcBuddy.Mtc_BuddyQueryUsersStatus(cookie, userParams.toString(), null) == ZOK;
        return new JCResult(success, cookie, 0);
    }
    public JCResult addContact(JCAccountParam.ContactDeal request) {
        int cookie = MtcEngine.genCookie();
        // Null displayName and tag are sent as empty strings, and the last argument is always
        // empty.
        boolean success = MtcBuddy.Mtc_BuddyAddRelation(cookie,
                request.type, request.serverUid,
                request.displayName == null ? "" : request.displayName,
                request.tag == null ? "" : request.tag, "") == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult removeContact(JCAccountParam.ContactDeal request) {
        int cookie = MtcEngine.genCookie();
        boolean success = MtcBuddy.Mtc_BuddyRemoveRelation(cookie, request.serverUid) == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult updateContact(JCAccountParam.ContactDeal request) {
        int cookie = MtcEngine.genCookie();
        // Same argument handling as addContact.
        boolean success = MtcBuddy.Mtc_BuddyUpdateRelation(cookie,
                request.type, request.serverUid,
                request.displayName == null ? "" : request.displayName,
                request.tag == null ? "" : request.tag, "") == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult refreshContacts(JCAccountParam.FetchContacts request) {
        int cookie = MtcEngine.genCookie();
        boolean success = MtcBuddy.Mtc_BuddyRefresh(cookie, request.updateTime) == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult setCustomStatus(JCAccountParam.CustomStatus request) {
        int cookie = MtcEngine.genCookie();
        boolean success = MtcUe.Mtc_UeSetStatus(cookie, request.type, request.value) == ZOK;
        return new JCResult(success, cookie, 0);
    }

    public JCResult setContactDnd(JCAccountParam.ContactDnd request) {
        int cookie = MtcEngine.genCookie();
        // The flag is inverted: dnd true passes false to Mtc_BuddyImPush, and dnd false passes
        // true.
        boolean success = MtcBuddy.Mtc_BuddyImPush(cookie, request.serverUid, !request.dnd) == ZOK;
        return new JCResult(success, cookie, 0);
    }
}
