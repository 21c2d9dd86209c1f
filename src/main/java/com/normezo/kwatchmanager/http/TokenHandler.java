/*
 * Decides for each HTTP response whether it signals lost authorization, and reacts by logging and,
 * in the mutex case, by posting to AuthStateNotifier. interceptProcessing routes by URL: ".json"
 * URLs go to legacyApi, which reads the numeric code from the body envelope. Other URLs go to
 * restfulApi, which acts only on HTTP 401 and then reads a string code nested inside the
 * envelope's data. Both return true when the response was handled as an auth failure, and false
 * otherwise, including when they catch an exception.
 */
package com.normezo.kwatchmanager.http;

import org.json.JSONObject;

import unnamed.AuthStateNotifier;
import unnamed.LogKt;
import okhttp3.Response;

public final class TokenHandler {
    public static final String CODE = "code";
    public static final String MUTEX_CODE = "0108";
    public static final String PARAM_LOGIN_TIME = "login_time";
    public static final String MUTEX_TIME_LONG = "mutimelong";
    public static final String AUTH_SERVER_ERROR_DISABLE_APP_LOGIN = "0114";
    public static final String AUTH_SERVER_ERROR_ACCOUNT_DISABLE = "0115";
    public static final String RESPONSE_FORMAT = ".json";
    /**
     * Multiplier applied to login_time on the legacy path only; a login_time of 5 reaches
     * authMutex as 5000.
     */
    public static final int RADIX = 1000;
    public static final String TAG = "TokenHandler";

    public static final TokenHandler INSTANCE = new TokenHandler();
    /**
     * The field is not final, so isAuthInvalid compares against whatever value it holds at call
     * time.
     */
    public static int SC_UNAUTHORIZED = 401;

    public static final void authExpired() {
        // Mask 1: the tag argument takes its default value
        LogKt.logWithDefaultTag(null,
                () -> "authExpired()-token\u5931\u6548\uff0c\u6388\u6743\u5df2\u8fc7\u671f\u5904\u7406", 1);
    }

    public static final void authMutex(long mutexTime) {
        LogKt.logWithDefaultTag(null,
                () -> "authMutex()-token\u5931\u6548\uff0c\u6388\u6743\u4e92\u65a5\u5904\u7406\uff0ctime\uff1a" + mutexTime,
                1);
        // Of the three auth reactions, only the mutex case posts to AuthStateNotifier, using
        // MUTEX_CODE together with the time.
        AuthStateNotifier.post(MUTEX_CODE, mutexTime);
    }

    public static final void authAbnormal() {
        LogKt.logWithDefaultTag(null,
                () -> "authAbnormal()-token\u5931\u6548\uff0c\u6388\u6743\u5f02\u5e38\u5904\u7406", 1);
    }

    private final boolean isAuthInvalid(int statusCode) {
        return SC_UNAUTHORIZED == statusCode;
    }

    private final boolean legacyApi(String bodyJson) {
        try {
            // Malformed JSON does not throw here; it yields code 2, which matches neither branch,
            // so the method returns false. The outer catch logs anything else that is thrown,
            // followed by each stack frame.
            WebResponse response = WebResponse.Companion.parse(bodyJson);
            if (response.getCode() == WebResponse.CODE_AUTH_INVALID) {
                authExpired();
                return true;
            }
            if (response.getCode() == WebResponse.CODE_MUTEX) {
                try {
                    // The data string is parsed as its own JSON object; if it is empty, not JSON,
                    // or has no login_time, the method falls back to authExpired and still returns
                    // true.
                    authMutex(new JSONObject(response.getData()).getLong(PARAM_LOGIN_TIME) * RADIX);
                } catch (Throwable e) {
                    authExpired();
                }
                return true;
            }
            return false;
        } catch (Throwable e) {
            LogKt.logWarn(TAG, () -> e.toString());
            for (StackTraceElement element : e.getStackTrace()) {
                LogKt.logWarn(TAG, () -> element.toString());
            }
            return false;
        }
    }

    private final boolean restfulApi(Response response, String bodyJson) {
        try {
            // Any status other than 401 returns false without reading the body.
            if (isAuthInvalid(response.code())) {
                try {
                    WebResponse webResponse = WebResponse.Companion.parse(bodyJson);
                    JSONObject object = new JSONObject(webResponse.getData());
                    String code = object.getString(CODE);
                    if (MUTEX_CODE.equals(code)) {
                        // Unlike the legacy path, mutimelong is passed through as it is, without
                        // the RADIX multiplier.
                        authMutex(object.getLong(MUTEX_TIME_LONG));
                        return true;
                    }
                    if (AUTH_SERVER_ERROR_DISABLE_APP_LOGIN.equals(code)
                            || AUTH_SERVER_ERROR_ACCOUNT_DISABLE.equals(code)) {
                        authAbnormal();
                        return true;
                    }
                } catch (Throwable e) {
                    // A parse failure drops through to authExpired, so a 401 with an unreadable
                    // body or an unrecognized code is still treated as expired.
                    LogKt.logWarn(TAG, () -> e.getMessage());
                }
                authExpired();
                return true;
            }
            return false;
        } catch (Throwable e) {
            // Reached only if something outside the inner try throws, such as response.code() or
            // authExpired itself.
            LogKt.logWarn(TAG, () -> e.toString());
            return false;
        }
    }

    public final boolean interceptProcessing(Response response, String bodyJson) {
        // The full URL includes any query string, so ".../a.json?x=1" does not end with ".json"
        // and takes the RESTful path.
        String url = response.request().url().toString();
        boolean intercepted = false;
        // URLs ending in ".json" belong to the legacy API
        if (url.endsWith(RESPONSE_FORMAT)) {
            // A .json URL is checked only when response.isSuccessful() is true; the RESTful path looks only
            // at the status code.
            if (response.isSuccessful() && legacyApi(bodyJson)) {
                intercepted = true;
            }
        } else {
            intercepted = restfulApi(response, bodyJson);
        }
        return intercepted;
    }
}
