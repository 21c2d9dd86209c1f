package com.normezo.passport.api;

import android.text.TextUtils;

import com.facebook.AccessToken;

public class FacebookHelper {

    /**
     * Returns true when the token is present and both of its required fields are non-empty.
     */
    public static boolean verifyAccessToken(AccessToken token) {
        // TextUtils.isEmpty is true for null, so a null field also fails the check.
        return (token != null && !TextUtils.isEmpty(token.token) && !TextUtils.isEmpty(token.userId));
    }
}
