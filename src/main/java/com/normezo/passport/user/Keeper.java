/*
 * Caches the current LoginInfo in memory over the entity that com.normezo.passport.Keeper stores
 * under key "ulk", reading it lazily on first get and writing through on set.
 */
package com.normezo.passport.user;

import android.content.Context;

import com.normezo.passport.entity.LoginInfo;

public class Keeper {

    public static volatile LoginInfo mUserLoginCache;

    public static final String USER_LOGIN_KEY = "ulk";
    public static synchronized LoginInfo getLoginInfo(Context context) {
        if (mUserLoginCache == null) {
            // If nothing is stored this stays null, so each later call reads storage again.
            mUserLoginCache = com.normezo.passport.Keeper.readEntity(context, USER_LOGIN_KEY, LoginInfo.class);
        }
        return mUserLoginCache;
    }

    public static synchronized boolean setLoginInfo(Context context, LoginInfo loginInfo) {
        if (loginInfo == null) {
            return false;
        }
        // The cache changes only after a successful write; a failed write or a null argument keeps
        // the previous value.
        if (com.normezo.passport.Keeper.writeEntity(context, USER_LOGIN_KEY, loginInfo)) {
            mUserLoginCache = loginInfo;
            return true;
        }
        return false;
    }

}
