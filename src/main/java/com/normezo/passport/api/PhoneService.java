/*
 * Sends phone-number account requests to the identity host through Volley: sign-in, registration,
 * password change and reset, user-name change, user-name status, SMS binding checks and SMS code
 * checks. Each outcome is turned into a success or error on the caller's callback. Every request
 * is a RestfulRequest whose host comes from HttpDnsCache. Each one gets system params from the
 * stored Context, has response caching off, uses a one-retry policy and is queued through
 * RequestQueueHolder. Volley delivers non-2xx replies to the error listener, so the 303 that
 * carries tokens in its Location query is handled there, parsed into a LoginInfo and stored by
 * Keeper before success is reported. Shared parsers map status codes for the status, reset,
 * binding and verify calls.
 */
package com.normezo.passport.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.normezo.passport.Configs;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.api.error.ErrorMsg;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.Message;
import com.normezo.passport.entity.OAuthUser;
import com.normezo.passport.entity.SmsCode;
import com.normezo.passport.net.RequestQueueHolder;
import com.normezo.passport.net.RestfulRequest;
import com.normezo.passport.net.WebAPI;
import com.normezo.passport.user.IPhoneService;
import com.normezo.passport.user.Keeper;
import com.normezo.passport.utils.Utils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import unnamed.LogKt;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.DefaultRetryPolicy;
import unnamed.TextHelpers;

public class PhoneService extends BaseUserService implements IPhoneService {

    /**
     * Context used by every request: it selects the identity host, supplies system params, owns
     * the request queue and backs the Keeper login store. It is set once by the constructor.
     */
    public Context mContext;

    /**
     * HTTP status codes the parsers compare against. responseParser accepts 200 or 202 as success,
     * a user-name change succeeds only on 202, and a password change only on 200.
     */
    public static final int SUCCESS = 200;
    public static final int INVALID_PASSWORD = 400;
    public static final int MANY_REQUESTS = 429;
    public static final int SUCCESS_ACCEPTED = 202;

    /**
     * Builds the reset URL as host +
     * "registrations/<phone>/password?region=<countryCode>&marketing=<captcha>". The captcha value
     * travels under the "marketing" query key.
     */
    public static String getResetPasswordUrl(Context context, String phoneNumber, String countryCode, String captcha) {
        try {
            // Each value is URL-encoded as UTF-8, so "+1 555" becomes "%2B1+555". If encoding
            // throws, the values not yet encoded keep their raw form. An empty country code or
            // captcha is left as it is.
            phoneNumber = URLEncoder.encode(phoneNumber, "UTF-8");
            if (!TextUtils.isEmpty(countryCode))
                countryCode = URLEncoder.encode(countryCode, "UTF-8");
            if (!TextUtils.isEmpty(captcha))
                captcha = URLEncoder.encode(captcha, "UTF-8");

        } catch (Exception e) {
        }
        // String.format writes a null argument as the text "null", so callers must pass filled
        // values; resetPassword fills both before calling. An empty country code yields "region="
        // with nothing after it.
        String url = String.format(HttpDnsCache.getIdUrl(context) + "registrations/%s/password?region=%s&marketing=%s", phoneNumber, countryCode, captcha);
        LogKt.logDebug("", () -> "getResetPasswordUrl " + url);
        return url;
    }

    /**
     * Encodes the phone number and puts it into the path template. For example, type
     * "registrations/%s/tokens" yields the host URL followed by "registrations/<encoded
     * phone>/tokens". The host is looked up with the mContext field.
     */
    private String getUrlByPhoneNumber(Context context, String type, String phoneNumber) {
        try {
            phoneNumber = URLEncoder.encode(phoneNumber, "UTF-8");

        } catch (Exception e) {
        }
        String url = String.format(HttpDnsCache.getIdUrl(mContext) + type, phoneNumber);
        LogKt.logDebug("", () -> "getUrlByPhoneNumber " + url);
        return url;
    }


    public PhoneService(Context context) {
        mContext = context;
    }

    /**
     * Decodes the body with the charset named in the response headers, logs status, headers and
     * body, then parses a Message from JSON. Any failure, such as an unknown charset or malformed
     * JSON, is printed and yields null, which callers treat as no usable body.
     */
    private Message parserMessage(NetworkResponse response) {
        Message message = null;

        try {
            String ret = new String(response.data, TextHelpers.charsetOf(response.headers));
            LogKt.logDebug("", () -> "DebugInfo statusCode:" + response.statusCode +
                    "Header:" + Utils.encodeParameters(response.headers) + " Body:" + ret);

            message = new Gson().fromJson(ret, Message.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }

    /**
     * Shared outcome mapping for checkUserNameStatus and resetPassword, reached from both
     * listeners. A 200 or 202 succeeds with the status as text, e.g. "202".
     */
    private void responseParser(NetworkResponse response, IAccount.Callback<String, ErrorCode> callback) {
        WebAPI.debugInfo(response);
        int statusCode = response.statusCode;

        if (statusCode == SUCCESS_ACCEPTED || statusCode == SUCCESS) {
            ApiResult.onSuccessCallback(callback, String.valueOf(statusCode));
        } else {
            // The body is parsed for every non-success status but is used only for rate limiting.
            // Any other status, or a 429 without a parsable body, gets the message ErrorMsg maps
            // for a reset-password response.
            Message message = parserMessage(response);

            if ((statusCode == MANY_REQUESTS) &&
                    (null != message)) {
                ApiResult.onErrorCallback(callback,
                        new ErrorCode(String.valueOf(statusCode), message));
                return;
            }

            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(statusCode),
                    ErrorMsg.mapErrMsg4ResetPasswordRsp(statusCode)));
        }
    }

    /**
     * Accepts only 200, 400 and 429; any other status becomes C060001 without the body being read.
     * For these three a parsable Message body is required, or C020004 is reported. A 429 is an
     * error carrying that Message. Both 200 and 400 reach onSuccess with the Message, so the
     * caller must inspect it. For example, a 400 with a JSON body calls onSuccess(message).
     */
    private void smsBindingParser(NetworkResponse response, IAccount.Callback<Message, ErrorCode> callback) {

        int statusCode = response.statusCode;

        if (!(statusCode == SUCCESS || statusCode == INVALID_PASSWORD || statusCode == MANY_REQUESTS)) {
            AppUtils.errorCallback("C060001", "", callback);
            return;
        }

        Message message = parserMessage(response);

        if (null == message) {
            AppUtils.errorCallback("C020004", "", callback);
            return;
        }

        if (statusCode == MANY_REQUESTS) {
            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(statusCode), message));
            return;
        }

        ApiResult.onSuccessCallback(callback, message);
    }

    /**
     * Turns a verify reply into an SmsCode. A null response is reported as C020004 when a callback
     * is present.
     */
    private void smsVerifyParser(NetworkResponse response, IAccount.Callback<SmsCode, ErrorCode> callback) {
        if (response == null && callback != null) {
            LogKt.logAssert(() -> "smsVerifyParser error | response is null");
            ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "smsVerifyError:" + response));
            return;
        }

        int statusCode = response.statusCode;

        // A 401 is reported as "invalid code" with the status as the error code.
        if (statusCode == 401) {
            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(statusCode), "invalid code"));
            LogKt.logAssert(() -> "smsVerifyParser error ->" + statusCode);
            return;
        }
        SmsCode smsCode = null;

        // Only a 200 body is parsed. Any other status, or a body that fails to parse, leaves
        // smsCode null and ends in C020004.
        if (statusCode == SUCCESS) {
            try {
                String ret = new String(response.data, TextHelpers.charsetOf(response.headers));
                LogKt.logDebug("", () -> "DebugInfo statusCode:" + response.statusCode +
                        "Header:" + Utils.encodeParameters(response.headers) + " Body:" + ret);
                smsCode = new Gson().fromJson(ret, SmsCode.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (smsCode == null) {
            AppUtils.errorCallback("C020004", "smsVerifyParser", callback);
            return;
        }
        ApiResult.onSuccessCallback(callback, smsCode);
    }

    /**
     * Posts a password change to registrations/<userName>/password. A null callback returns at
     * once with nothing reported. userName, password and code are required, or C020005 is
     * reported. The verification code is sent as "reset", and the old password, sub and region are
     * added only when non-empty.
     */
    @Override
    public void changePassword(String userName, String oaUserId, String oldPassword, String password, String countryCode,
                               String code, IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null)
            return;
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            AppUtils.errorCallback("C020005", "", callback);
            return;
        }

        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(oldPassword))
            params.put("old", oldPassword);

        params.put("reset", code);
        params.put("new", password);

        if (!TextUtils.isEmpty(oaUserId))
            params.put("sub", oaUserId);

        if (!TextUtils.isEmpty(countryCode))
            params.put("region", countryCode);

        // The password values are left out of this log line; only their labels appear.
        LogKt.logDebug("", () -> new StringBuilder()
                .append("[POST] changePassword userName:").append(userName)
                .append(" sub:").append(oaUserId).append(" password:")
                .append(" newPassword:").append(" region:").append(countryCode)
                .append(" code:").append(code).toString()
        );

        // Method 1 is Volley's POST. Only a 200 counts as success here; any other 2xx reaching
        // onResponse is an error with the change-password mapped message.
        RestfulRequest request = new RestfulRequest(1, getUrlByPhoneNumber(mContext, "registrations/%s/password", userName),

                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        int statusCode = response.statusCode;
                        if (statusCode == SUCCESS) {
                            ApiResult.onSuccessCallback(callback, String.valueOf(statusCode));
                            return;
                        }
                        ApiResult.onErrorCallback(callback,
                                new ErrorCode(String.valueOf(statusCode),
                                        ErrorMsg.mapErrMsg4ChangePasswordRsp(response.statusCode)));
                    }

                },
                new Response.ErrorListener() {

                    // Volley routes non-2xx replies here. Replies with a response are mapped by
                    // their status. A missing response, as on a timeout or no connection, becomes
                    // C020004.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (null != response) {
                                WebAPI.debugInfo(response);
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode),
                                        ErrorMsg.mapErrMsg4ChangePasswordRsp(response.statusCode)));
                            } else
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));

                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }

                });

        request.setParams(params);
        request.addSystemParams(mContext);
        // Redirect following is turned off here, as in login and registration, whose listeners
        // read the 303 Location header themselves.
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        // Volley retry policy: the configured timeout, at most one retry, and a backoff multiplier
        // of 1, so the retry waits as long as the first attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }


    /**
     * Shortcut with no old password, sub or region.
     */
    @Override
    public void changePassword(@NonNull String userName,
                               @NonNull String password,
                               @NonNull String code,
                               @NonNull IAccount.Callback<String, ErrorCode> callback) {

        changePassword(userName, null, null, password, null, code, callback);
    }

    /**
     * Same shortcut, but countryCode is forwarded as the full variant's region, so it is sent
     * under the "region" key.
     */
    @Override
    public void changePassword(String userName, String password, String countryCode,
                               String code,
                               IAccount.Callback<String, ErrorCode> callback) {
        changePassword(userName, null, null, password, countryCode, code, callback);
    }

    /**
     * Deprecated chain: forwards with no region, which the next overload then fills from stored
     * login info.
     */
    @Override
    @Deprecated
    public void changeUserName(String phone, String newUserName, String password,
                               String marketing, String code, IAccount.Callback<String, ErrorCode> callback) {

        changeUserName(phone, newUserName, password, null, marketing, code, callback);
    }

    /**
     * Forwards to the full variant with no client id and no country code, so the full variant's
     * locale fallback applies.
     */
    @Override
    @Deprecated
    public void changeUserName(String userName, String newUserName, String password,
                               String region, String marketing, String captcha, String code, IAccount.Callback<String, ErrorCode> callback) {
        changeUserName(userName, newUserName, password, null, region, null, marketing, captcha, code, callback);
    }

    @Override
    @Deprecated
    public void changeUserName(String phone, String newUserName, String password,
                               String region, String marketing, String code, IAccount.Callback<String, ErrorCode> callback) {

        // When region is empty, takes the region of the currently stored login, if one exists. The
        // call then continues with no captcha.
        LoginInfo info = getLoginInfo(phone);

        if (TextUtils.isEmpty(region) && info != null) {
            region = info.getRegion();
        }

        changeUserName(phone, newUserName, password, region, marketing, null, code, callback);
    }

    /**
     * Posts a user-name change to registrations/<phone>/change. A null callback returns silently,
     * and an empty phone or newUserName is C020005. Password, region, marketing, captcha and code
     * are added only when non-empty.
     */
    @Override
    public void changeUserName(String phone, String newUserName, String password, String clientId, String region,
                               String countryCode, String marketing, String captcha, String code, IAccount.Callback<String, ErrorCode> callback) {

        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(newUserName)) {
            AppUtils.errorCallback("C020005", "", callback);
            return;
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }


        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(password))
            params.put("password", password);
        params.put("new", newUserName);

        // Locale.getCountry() can return an empty string, so in that case "unknown" is sent as
        // country_code.
        params.put("country_code", TextUtils.isEmpty(countryCode) ? "unknown" : countryCode);

        if (!TextUtils.isEmpty(region))
            params.put("region", region);

        if (!TextUtils.isEmpty(marketing))
            params.put("marketing", marketing);

        if (!TextUtils.isEmpty(captcha))
            params.put("captcha", captcha);

        if (!TextUtils.isEmpty(code))
            params.put("code", code);

        LogKt.logDebug("", () -> new StringBuilder()
                .append("[POST] changeUserName phone:").append(phone)
                .append(" newUserName:").append(newUserName).append(" password:")
                .append(" region:").append(region).append(" marketing:").append(marketing)
                .append(" captcha:").append(captcha).append(" code:").append(code).toString()
        );

        // Only a 202 counts as success. A 200, or any other status, is an error with the
        // change-mapped message.
        RestfulRequest request = new RestfulRequest(1, getUrlByPhoneNumber(mContext, "registrations/%s/change", phone),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        int statusCode = response.statusCode;
                        if (statusCode == SUCCESS_ACCEPTED) {
                            ApiResult.onSuccessCallback(callback, String.valueOf(statusCode));
                            return;
                        }
                        ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(statusCode),
                                ErrorMsg.mapErrMsg4ChangeRsp(response.statusCode)));
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;

                            // A reply with a status is mapped by that status. No reply at all
                            // becomes C020004.
                            if (null != response) {
                                WebAPI.debugInfo(response);
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode),
                                        ErrorMsg.mapErrMsg4ChangeRsp(response.statusCode)));
                            } else
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });

        request.setParams(params);
        request.addSystemParams(mContext);
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Sends a GET (method 0) to the CHECK_SMS_BINDING path, built from the user name and country
     * code. An empty country code falls back to the locale country, then to "unknown". A null
     * callback returns silently.
     */
    public void checkSmsBinding(String userName, String countryCode, IAccount.Callback<Message, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            AppUtils.errorCallback("C020005", "userName is null", callback);
            return;
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(countryCode))
                countryCode = "unknown";
        }

        LogKt.logDebug("", () -> "[GET] checkSmsBinding userName:" + userName);

        RestfulRequest request = new RestfulRequest(0, buildUrlByParams(Configs.PATH.CHECK_SMS_BINDING, mContext, userName, countryCode),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // Both listeners hand the reply to smsBindingParser, because the 400 and
                        // 429 it accepts arrive through Volley's error path.
                        smsBindingParser(response, callback);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {

                            NetworkResponse response = error.networkResponse;

                            // No response means no reply was received, which becomes C020004.
                            if (null == response) {
                                LogKt.logAssert(() -> "[GET] checkSmsBinding error");
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            } else {
                                smsBindingParser(response, callback);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Uses the device locale's country. That value may be empty, and the next overload then sends
     * "unknown".
     */
    @Override
    public void checkUserNameStatus(String phone, IAccount.Callback<String, ErrorCode> callback) {
        checkUserNameStatus(phone, Locale.getDefault().getCountry(), callback);
    }

    /**
     * Sends a GET to registrations/<userName>?country_code=<code>. Both listeners use
     * responseParser, so a 200 or 202 succeeds and any status arriving on the error path is
     * reported with its number and mapped message.
     */
    @Override
    public void checkUserNameStatus(String userName, String countryCode, IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null)
            return;
        if (TextUtils.isEmpty(userName)) {
            AppUtils.errorCallback("C020005", "userName is null", callback);
            return;
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();

            if (TextUtils.isEmpty(countryCode))
                countryCode = "unknown";
        }

        LogKt.logDebug("", () -> "[GET] checkPhoneStatus userName:" + userName);

        RestfulRequest request = new RestfulRequest(0,
                buildUrlByParams("registrations/%s?country_code=%s", mContext, userName, countryCode),

                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        responseParser(response, callback);

                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        NetworkResponse response = error.networkResponse;

                        // No reply at all becomes C020004 before any parsing is tried.
                        if (null == response) {
                            AppUtils.errorCallback("C020004", "", callback);
                            return;
                        }

                        // The headers are read only to log the content type; the outcome still
                        // comes from responseParser.
                        Map<String, String> headers = response.headers;
                        if (headers != null) {
                            String contentType = headers.get("Content-Type");

                            LogKt.logDebug("", () -> "Content type:" + contentType);

                        }
                        responseParser(response, callback);
                    }

                });

        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);

    }

    /**
     * Reads stored login info through Keeper with the given context rather than mContext.
     */
    @Override
    public LoginInfo getLoginInfo(Context context) {
        return Keeper.getLoginInfo(context);
    }

    @Override
    public void getOAuthUser(String phone, String password, String token_for_oauth, String attachTo, IAccount.Callback<OAuthUser, ErrorCode> callback) {

    }

    /**
     * Forwards with every optional field null, so the full variant's defaults apply, including the
     * locale country.
     */
    @Override
    public void login(String userName, String password, IAccount.Callback<LoginInfo, ErrorCode> callback) {

        login(userName, password, null, null, null, null, null, null, null, null, null, null, callback);
    }

    /**
     * countryCode is passed as the full variant's locale, which becomes the "country_code" param.
     */
    @Override
    public void login(String phone, String password, String countryCode, IAccount.Callback<LoginInfo, ErrorCode> callback) {

        login(phone, password, null, null, null, null, null, null, null, null, null, countryCode, callback);
    }

    /**
     * Posts credentials to registrations/<phone>/tokens and expects a 303 whose Location query
     * carries the tokens. A null callback returns silently, and an empty phone or password is
     * C020005.
     */
    @Override
    public void login(String phone, String password, String state, String clientId, String[] tokens, String region, String scope, String objects, String properties, String useScene, String redirectUrl, String locale, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            AppUtils.errorCallback("C020005", "", callback);
            return;
        }

        // Defaults are filled in before the request is built: state "REDIRECTION", client "NormeZo",
        // and the "access" and "refresh" token types.
        if (TextUtils.isEmpty(state)) {
            state = "REDIRECTION";
        }

        if (TextUtils.isEmpty(clientId)) {
            clientId = "NormeZo";
        }

        // The locale country may be empty; "unknown" is then sent as country_code.
        if (TextUtils.isEmpty(locale))
            locale = Locale.getDefault().getCountry();

        if (null == tokens || tokens.length == 0)
            tokens = new String[]{
                    "access",
                    "refresh"
            };

        // Region falls back to the currently stored login's region. If nothing is stored it stays
        // empty and is not sent.
        if (TextUtils.isEmpty(region)) {

            LoginInfo info = getLoginInfo(phone);

            if (info != null) {
                region = info.getRegion();
            }
        }

        // Effectively-final copies for the logging lambda, needed because state, clientId and
        // region were reassigned above.
        String p1 = phone, p2 = state, p3 = clientId, p4 = region, p5 = scope, p6 = objects;
        String p7 = properties, p8 = redirectUrl;

        LogKt.logDebug("", () -> new StringBuilder()
                .append("[POST] login userName:").append(p1)
                .append(" ,password: ,state:").append(p2).append(" ,clientId:").append(p3)
                .append(" ,region:").append(p4).append(" ,scope:").append(p5).append(" ,objects:").append(p6)
                .append(" ,properties:").append(p7).append(" ,redirectUri:").append(p8).toString()
        );

        // j and token are copied on each pass so that every lambda captures a final value.
        for (int i = 0; i < tokens.length; i++) {
            final int j = i;
            final String token = tokens[j];
            LogKt.logDebug("", () -> "token[" + j + "] = " + token);
        }

        RestfulRequest request = new RestfulRequest(1, getUrlByPhoneNumber(mContext, "registrations/%s/tokens", phone),

                new Response.Listener<NetworkResponse>() {
                    // A 2xx reply carries no redirect, so it is reported as C020004. The sign-in
                    // result only arrives as a 303 on the error listener.
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {

                            WebAPI.debugInfo(response);

                            ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (null != response) {
                                WebAPI.debugInfo(response);
                                int statusCode = response.statusCode;
                                // A 303 is the sign-in result. Any other status is reported by its
                                // number with the sign-in mapped message.
                                if (statusCode == 303) {
                                    String location = null;

                                    Map<String, String> headers = response.headers;

                                    if (headers != null) {
                                        location = headers.get("Location");

                                    }
                                    // A 303 without a Location header cannot carry tokens and is
                                    // reported as C020004.
                                    if (TextUtils.isEmpty(location)) {
                                        LogKt.logAssert(() -> "phone user -->login error");
                                        ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "location is empty"));
                                        return;
                                    }

                                    String s = location;
                                    // Only the location without its query is logged, so the tokens
                                    // in the query do not reach the log.
                                    LogKt.logDebug("", () -> "location:" + Uri.parse(s).buildUpon().clearQuery().build());

                                    Uri uri = Uri.parse(location);

                                    // With no redirectUrl, the Location must point at the default
                                    // success page. Otherwise it must contain the caller's
                                    // redirectUrl. A Location matching neither falls through to
                                    // the C020004 below.
                                    boolean success = (redirectUrl == null &&
                                            location.contains("https://s3-us-west-2.amazonaws.com/hm-registration/successsignin.html"))
                                            || location.contains(redirectUrl);

                                    if (success) {
                                        // An error query parameter takes precedence over any
                                        // tokens. A Location ending "?error=<value>" gives an
                                        // ErrorCode with that value as its code, the sign-in
                                        // mapped message, and the full location as extras.
                                        String queryError = uri.getQueryParameter("error");

                                        if (!TextUtils.isEmpty(queryError)) {
                                            ErrorCode errorCode = new ErrorCode(queryError, ErrorMsg.mapErrMsg4SigninRsp(response.statusCode));
                                            errorCode.setExtras(location);
                                            ApiResult.onErrorCallback(callback, errorCode);
                                            return;
                                        }
                                        String cur_state = uri.getQueryParameter("state");
                                        String cur_region = uri.getQueryParameter("region");
                                        String token = uri.getQueryParameter("access");
                                        String cur_sub = uri.getQueryParameter("sub");
                                        String refresh = uri.getQueryParameter("refresh");
                                        String expiration = uri.getQueryParameter("expiration");

                                        LogKt.logDebug("", () -> new StringBuilder()
                                                .append("login success state ").append(cur_state).append(" region ").append(cur_region)
                                                .append(" token ").append(" sub ").append(cur_sub)
                                                .append(" refresh ").append(" expiration ").append(expiration).toString());

                                        // Without an access token nothing is stored. The
                                        // expiration is parsed as a long; a non-numeric value
                                        // throws, is caught below, and ends in the trailing
                                        // C020004.
                                        if (!TextUtils.isEmpty(token)) {
                                            LoginInfo info = new LoginInfo();
                                            if (!TextUtils.isEmpty(cur_region))
                                                info.setRegion(cur_region);
                                            info.setState(cur_state);
                                            info.setAccess(token);
                                            if (!TextUtils.isEmpty(expiration))
                                                info.setExpiration(Long.parseLong(expiration));
                                            // Records the current epoch milliseconds as the last
                                            // update time next to the server's expiration.
                                            info.setLastUpdateTtl(System.currentTimeMillis());
                                            info.setRefresh(refresh);

                                            int result = 0;

                                            // Success is reported only after Keeper stores the
                                            // info. If the store returns false, control reaches
                                            // the C020004 below.
                                            result += (Keeper.setLoginInfo(mContext, info) ? 1 : 0);

                                            if ((result > 0)) {

                                                ApiResult.onSuccessCallback(callback, info);
                                                return;
                                            }
                                        }

                                    }
                                    // Reached when the Location does not match, carries no access
                                    // token, or could not be stored; each case gets the same
                                    // message text.
                                    LogKt.logAssert(() -> "phone user -->login error");
                                    ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "location is empty"));
                                } else {
                                    ErrorCode errorCode = new ErrorCode(String.valueOf(statusCode), ErrorMsg.mapErrMsg4SigninRsp(response.statusCode));
                                    ApiResult.onErrorCallback(callback, errorCode);
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when there is no network response or an exception was thrown
                        // above; both become C020004.
                        AppUtils.errorCallback("C020004", "", callback);

                    }

                });

        // Builds the body params. Each token type is passed to addParams under the same "token"
        // key, so the defaults send "access" and "refresh".
        request.addParams("phone_number", phone);
        request.addParams("password", password);
        request.addParams("state", state);
        request.addParams("client_id", clientId);
        request.addParams("country_code", TextUtils.isEmpty(locale) ? "unknown" : locale);
        for (String token : tokens) {
            request.addParams("token", token);
        }

        if (!TextUtils.isEmpty(region))
            request.addParams("region", region);

        if (!TextUtils.isEmpty(scope))
            request.addParams("scope", scope);

        if (!TextUtils.isEmpty(objects))
            request.addParams("objects", objects);

        if (!TextUtils.isEmpty(properties))
            request.addParams("properties", properties);

        // A null redirectUrl sends the default success page, the same address the 303 check looks
        // for.
        request.addParams("redirect_uri", redirectUrl == null ? "https://s3-us-west-2.amazonaws.com/hm-registration/successsignin.html" : redirectUrl);

        request.addSystemParams(mContext);
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Shortest overload: forwards with no marketing value.
     */
    public void registrations(String name, String phoneNumber, String password, String code, IAccount.Callback callback) {

        registrations(name, phoneNumber, password, null, code, callback);
    }

    /**
     * Forwards with region, state, client id, token list and redirect all null, so the full
     * variant supplies every default.
     */
    public void registrations(String name, String phoneNumber, String password, String marketing, String code,
                              IAccount.Callback callback) {

        registrations(name, phoneNumber, password, null, null,
                null, null, marketing, null, code, callback);
    }

    /**
     * Passes an explicit access and refresh token list, matching the full variant's default.
     */
    @Override
    public void registrations(String name, String phoneNumber, String password, String marketing, String region,
                              String code, IAccount.Callback callback) {

        registrations(name, phoneNumber, password, region, null,
                null, new String[]{"access", "refresh"}, marketing, null, code, callback);
    }

    /**
     * Forwards locale to the full variant with no state, client id, token list, redirect or
     * country state.
     */
    @Override
    public void registrations(String name, String phoneNumber, String password, String marketing,
                              String region, String code, String locale, String os_version, IAccount.Callback callback) {

        registrations(name, phoneNumber, password, region,
                null, null, null, marketing,
                null, code, locale, null, callback);
    }

    /**
     * Forwards with no locale or country state, so the locale country is used.
     */
    @Override
    public void registrations(String name, String phone, String password, String region,
                              String state, String clientId, String[] tokens, String marketing,
                              String redirectUri, String code, IAccount.Callback<LoginInfo, ErrorCode> callback) {

        registrations(name, phone, password, region,
                state, clientId, tokens, marketing,
                redirectUri, code, null, null, callback);
    }

    /**
     * Posts a registration to registrations/<phone>. As in login, a 303 whose Location contains
     * the redirect is the result, and the tokens in its query become a stored LoginInfo. Defaults
     * are filled before validation. After that, phone, password and code are required, or C020005
     * is reported.
     */
    @Override
    public void registrations(String name, String phone, String password, String region,
                              String state, String clientId, String[] tokens, String marketing,
                              String redirectUri, String code, String locale, String countryState,
                              IAccount.Callback<LoginInfo, ErrorCode> callback) {

        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(locale))
            locale = Locale.getDefault().getCountry();

        if (TextUtils.isEmpty(state)) {
            state = "REDIRECTION";
        }

        if (TextUtils.isEmpty(clientId)) {
            clientId = "NormeZo";
        }

        if (null == tokens || tokens.length == 0)
            tokens = new String[]{
                    "access",
                    "refresh"
            };

        // The redirect is defaulted here so that the request param and the listener's Location
        // check use the same value.
        if (TextUtils.isEmpty(redirectUri)) {
            redirectUri = "https://s3-us-west-2.amazonaws.com/hm-registration/successsignin.html";
        }
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) || TextUtils.isEmpty(code)) {
            AppUtils.errorCallback("C020005", "params is null", callback);
            return;
        }

        String p1 = name, p2 = phone, p3 = region, p4 = state, p5 = clientId, p6 = marketing, p7 = redirectUri, p8 = code;

        LogKt.logDebug("", () -> new StringBuilder()
                .append("[POST] registrations nickName:").append(p1)
                .append(" ,userName:").append(p2).append(" ,password:").append(" ,region:").append(p3)
                .append(" ,state:").append(p4).append(" ,clientId:").append(p5).append(" ,marketing:").append(p6)
                .append(" ,redirectUri:").append(p7).append(" ,code:").append(p8).toString()
        );

        for (int i = 0; i < tokens.length; i++) {
            final int j = i;
            final String token = tokens[j];
            LogKt.logDebug("", () -> "token[" + j + "] = " + token);
        }

        // Final copy of the defaulted redirect for the error listener to match against.
        String redirect = redirectUri;
        RestfulRequest request = new RestfulRequest(1, getUrlByPhoneNumber(mContext, "registrations/%s", phone),

                new Response.Listener<NetworkResponse>() {
                    // As in login, a 2xx reply is not the expected outcome and becomes C020004.
                    @Override
                    public void onResponse(NetworkResponse response) {
                        try {
                            WebAPI.debugInfo(response);
                            ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;

                            if (null != response) {
                                WebAPI.debugInfo(response);
                                int statusCode = response.statusCode;
                                // Missing headers, a Location not containing the redirect, no
                                // access token, or a failed store all end at the C020004 after
                                // this block. A null Location throws inside the try and ends in
                                // the trailing C020004.
                                if (statusCode == 303) {
                                    Map<String, String> headers = response.headers;

                                    if (headers != null) {
                                        String location = headers.get("Location");

                                        String s = location;
                                        LogKt.logDebug("", () -> "location:" + Uri.parse(s).buildUpon().clearQuery().build());

                                        Uri uri = Uri.parse(location);

                                        if (location.contains(redirect)) {

                                            String queryError = uri.getQueryParameter("error");

                                            // An error query parameter becomes the error code, and
                                            // the message is mapped from the whole response rather
                                            // than from the status alone.
                                            if (!TextUtils.isEmpty(queryError)) {
                                                ApiResult.onErrorCallback(callback, new ErrorCode(queryError, ErrorMsg.mapErrMsg4SignupRsp(response)));
                                                return;
                                            }
                                            String cur_state = uri.getQueryParameter("state");
                                            String cur_region = uri.getQueryParameter("region");
                                            String token = uri.getQueryParameter("access");
                                            String cur_sub = uri.getQueryParameter("sub");
                                            String refresh = uri.getQueryParameter("refresh");
                                            String expiration = uri.getQueryParameter("expiration");

                                            LogKt.logDebug("", () -> new StringBuilder().append("successsignin state ")
                                                    .append(cur_state).append(" region ").append(cur_region)
                                                    .append(" token ").append(" sub ").append(cur_sub).append(" refresh ")
                                                    .append(" expiration ").append(expiration).toString());

                                            if (!TextUtils.isEmpty(token)) {
                                                LoginInfo info = new LoginInfo();
                                                if (!TextUtils.isEmpty(cur_region))
                                                    info.setRegion(cur_region);
                                                info.setState(cur_state);
                                                info.setAccess(token);
                                                if (!TextUtils.isEmpty(expiration))
                                                    info.setExpiration(Long.parseLong(expiration));

                                                info.setRefresh(refresh);

                                                info.setLastUpdateTtl(System.currentTimeMillis());

                                                int result = 0;

                                                // As in login, success requires Keeper to have
                                                // stored the info.
                                                result += (Keeper.setLoginInfo(mContext, info) ? 1 : 0);

                                                if ((result > 0)) {

                                                    ApiResult.onSuccessCallback(callback, info);
                                                    return;
                                                }
                                            }

                                        }
                                    }
                                    ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                                } else if (statusCode == 400) {

                                    // For a 400, the body is read as an ErrorCode JSON and its
                                    // code is joined to the status. A body code of 1003 gives
                                    // "400:1003", and an unreadable body gives "400:0".
                                    int mErrorCode = 0;
                                    ErrorCode errorCode = null;

                                    try {
                                        String ret = new String(response.data, TextHelpers.charsetOf(response.headers));
                                        errorCode = new Gson().fromJson(ret, ErrorCode.class);
                                    } catch (Exception e) {
                                    }
                                    if (errorCode != null)
                                        mErrorCode = errorCode.getCode();

                                    ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode == 400 ? (response.statusCode + ":" + mErrorCode) : response.statusCode),
                                            ErrorMsg.mapErrMsg4SignupRsp(response)));
                                } else {
                                    // Other statuses are reported by their number with the sign-up
                                    // mapped message.
                                    ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(statusCode),
                                            ErrorMsg.mapErrMsg4SignupRsp(response)));
                                }
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // No response, or an exception above, becomes C020004.
                        AppUtils.errorCallback("C020004", "", callback);

                    }

                });

        // A null name is sent as an empty string.
        request.addParams("name", name == null ? "" : p1);
        request.addParams("country_code", TextUtils.isEmpty(locale) ? "unknown" : locale);
        request.addParams("password", password);

        if (!TextUtils.isEmpty(region))
            request.addParams("region", region);

        if (!TextUtils.isEmpty(countryState))
            request.addParams("countryState", countryState);

        request.addParams("state", state);
        request.addParams("client_id", clientId);

        if (!TextUtils.isEmpty(marketing))
            request.addParams("marketing", marketing);

        // redirectUri was defaulted earlier, so the supplied address or the default success page
        // is sent, matching the value the listener checks.
        request.addParams("redirect_uri", TextUtils.isEmpty(redirectUri) ? "https://s3-us-west-2.amazonaws.com/hm-registration/successsignin.html" : redirectUri);

        for (String token : tokens) {
            request.addParams("token", token);
        }
        request.addParams("code", code);

        request.addSystemParams(mContext);
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);

    }

    /**
     * Returns the same stored login info as getLoginInfo().
     */
    @Override
    public LoginInfo getLoginInfo(String account) {
        return getLoginInfo();
    }

    @Override
    public LoginInfo getCurrentLoginInfo() {
        return getLoginInfo();
    }

    @Override
    public String getLastLoginPhone() {
        return null;
    }

    /**
     * Reads the login info Keeper holds for mContext and logs it. The account lookups above and
     * the region fallbacks in login and changeUserName all go through here.
     */
    @Override
    public LoginInfo getLoginInfo() {
        LoginInfo loginInfo = Keeper.getLoginInfo(mContext);

        LogKt.logDebug("", () -> "getLoginInfo " + loginInfo);
        return loginInfo;
    }


    /**
     * Phone accounts do not support resending a confirmation; a non-null callback always gets
     * C030009.
     */
    @Override
    public void resendConfirmation(String account, String countryCode, String captcha, IAccount.Callback<String, ErrorCode> callback) {
        if (callback != null) {
            LogKt.logDebug("", () -> "[phone] resendConfirmation not support userName = " + account);
            callback.onError(ErrorCode.builder("C030009"));
        }
    }

    /**
     * Requests a password-reset SMS. An empty country code falls back to the locale country, and
     * an empty captcha to "NormeZo", which is sent as the "marketing" query value.
     */
    @Override
    public void resetPassword(String phoneNumber, String countryCode, String captcha, IAccount.Callback<String, ErrorCode> callback) {

        if (callback == null)
            return;

        if (TextUtils.isEmpty(phoneNumber)) {
            AppUtils.errorCallback("C020005", "", callback);
            return;
        }

        // getCountry() may be empty, which puts an empty region into the URL.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }

        if (TextUtils.isEmpty(captcha))
            captcha = "NormeZo";

        String finalCountryCode = countryCode;
        String finalCaptcha = captcha;
        LogKt.logDebug("", () -> new StringBuilder()
                .append("[DELETE] resetPassword phoneNumber:").append(phoneNumber)
                .append(" region:").append(finalCountryCode).append(" marketing:").append(finalCaptcha).toString()
        );

        // Method 3 is Volley's DELETE on the reset URL. Both listeners go through responseParser,
        // so a 200 or 202 succeeds and a 429 may carry the server Message.
        RestfulRequest request = new RestfulRequest(3, getResetPasswordUrl(mContext, phoneNumber, countryCode, captcha),

                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        responseParser(response, callback);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = null;
                        // Handles a null error as well as a missing response; either becomes
                        // C020004.
                        if (null != error && (null != (response = error.networkResponse))) {
                            Map<String, String> headers = response.headers;
                            if (headers != null) {

                                String contentType = headers.get("Content-Type");

                                LogKt.logDebug("", () -> "Content type:" + contentType);

                            }
                            responseParser(response, callback);
                        } else {
                            AppUtils.errorCallback("C020004", "network is error", callback);
                        }
                    }

                });

        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Posts (method 1) the code as a body param to the SMS_VERIFY path, built from phone and type.
     * An empty phone, type or code is C020005.
     */
    public void verfyCode(String phone, String type, String code, IAccount.Callback<SmsCode, ErrorCode> callback) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(type) || TextUtils.isEmpty(code)) {
            LogKt.logAssert(() -> "verfyCode->param is:" + type + " code:" + code);
            ApiResult.onErrorCallback(callback, new ErrorCode("C020005", "verfyCode->param is null"));
            return;
        }

        LogKt.logDebug("", () -> new StringBuilder()
                .append("[GET] verfyCode userName:").append(phone)
                .append(" ,codeType:").append(type).append(" ,code:").append(code).toString()
        );

        RestfulRequest request = new RestfulRequest(1, buildUrlByParams(Configs.PATH.SMS_VERIFY, mContext, phone, type),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // Both listeners hand off to smsVerifyParser, which is how a 401 arriving
                        // on the error path becomes "invalid code".
                        smsVerifyParser(response, callback);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {

                            NetworkResponse response = error.networkResponse;

                            // No reply at all becomes C020004. The log text here is the same as in
                            // checkSmsBinding.
                            if (null == response) {
                                LogKt.logAssert(() -> "[GET] checkSmsBinding error");
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            } else {
                                smsVerifyParser(response, callback);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });

        request.addParams("code", code);
        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public LoginInfo refreshToken(String phone, String password, String refreshToken, String locale) {
        return null;
    }
}
