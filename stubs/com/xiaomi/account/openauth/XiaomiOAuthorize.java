package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Xiaomi account OAuth SDK's request builder (sign-in service, not rebuilt).
 * The settings are kept; starting a request gives a future that answers "cancelled", as when the
 * Xiaomi account app is not there, unless a test has set the result with XiaomiOAuthFuture.setNextResult.
 */
public class XiaomiOAuthorize {
    public long appId;
    public String redirectUrl;
    public int[] scope;

    public XiaomiOAuthorize setAppId(long appId) {
        this.appId = appId;
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        this.scope = scope;
        return this;
    }

    public XiaomiOAuthorize setKeepCookies(boolean keepCookies) {
        return this;
    }

    public XiaomiOAuthorize setNoMiui(boolean noMiui) {
        return this;
    }

    public XiaomiOAuthorize setPlatform(int platform) {
        return this;
    }

    public XiaomiOAuthorize setSkipConfirm(boolean skipConfirm) {
        return this;
    }

    public XiaomiOAuthorize setDeviceID(String deviceId) {
        return this;
    }

    public XiaomiOAuthorize setState(String state) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetOAuthCode(Context context) {
        return XiaomiOAuthFuture.next();
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return XiaomiOAuthFuture.next();
    }
}
