/*
 * Sends email-account requests to an identity service over Volley and turns each HTTP reply into a
 * callback result. The requests cover captcha fetch, username change, registration lookup,
 * confirmation resend, sign-in, password change and reset, and sign-up. Most URLs are the base
 * from HttpDnsCache.getIdUrl plus a registrations path holding the URL-encoded email. Each queued
 * request gets system params, caching off and a one-retry policy before RequestQueueHolder takes
 * it. Sign-in and sign-up turn off redirects and read tokens from the Location query of a 303
 * reply, which Volley hands to the error listener; the parsed LoginInfo is stored through Keeper
 * before success is reported.
 */
package com.normezo.passport.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.normezo.passport.Configs;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.api.error.ErrorMsg;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.OAuthUser;
import com.normezo.passport.net.LoginServiceAPI;
import com.normezo.passport.net.RequestQueueHolder;
import com.normezo.passport.net.RestfulRequest;
import com.normezo.passport.net.WebAPI;
import com.normezo.passport.user.IMailService;
import com.normezo.passport.user.Keeper;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

import unnamed.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import unnamed.LogKt;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import unnamed.TextHelpers;

/**
 * Each method here that builds a request, except getCaptcha, returns without sending anything when
 * its callback is null, since no outcome could be reported. Failed input checks report code
 * C020005 without touching the network, and replies that never arrive (no networkResponse on the
 * VolleyError) report C020004.
 */
public class MailService extends BaseUserService implements IMailService {
    /**
     * Sent as the Accept header of the captcha request, whose 200 body is passed to the caller as
     * raw bytes.
     */
    public static final String IMAGE_JPG_TYPE = "image/jpg";
    public static final String APPLICATION_JSON_TYPE = "application/json";

    /**
     * Holds the application context rather than the one passed in, so this service does not keep a
     * shorter-lived context such as an Activity reachable; it is used for the base URL, system
     * params, the request queue and Keeper storage.
     */
    public Context mContext;

    public MailService(Context context) {
        mContext = context.getApplicationContext();
    }

    public static String getUrlByEmail(Context context, String format, String email) {
        try {
            // Encoding the email keeps characters such as @ and + from breaking the path segment;
            // URLEncoder turns @ into %40, + into %2B and a space into +.
            email = URLEncoder.encode(email, "UTF-8");
        } catch (Exception e) {
        }
        final String apiConfigUrl = HttpDnsCache.getIdUrl(context)
                + format;
        final String url = String.format(apiConfigUrl, email);

        LogKt.logDebug("", () -> url);
        return url;
    }

    /**
     * Builds the DELETE target for resetPassword: the encoded email goes in the path, then sub,
     * region, marketing and code are appended as query parameters in that order, each skipped when
     * empty. Uri.Builder encodes the appended values itself, unlike getResendConfirmationUrl,
     * which encodes by hand before formatting. Returns null for an empty email or when building
     * throws, after logging the stack trace.
     */
    public static String getResetPasswordUrl(Context context, String email, String sub, String region, String marketing, String code) {
        if (TextUtils.isEmpty(email)) {
            LogKt.logAssert(()-> "getResetPasswordUrl-->userName is null");
            return null;
        }
        try {
            final String apiConfigUrl = HttpDnsCache.getIdUrl(context)
                    + "registrations/%s/password?";
            // Only the email needs manual encoding here, because it goes into the path through
            // String.format, not through the builder.
            final String url = String.format(apiConfigUrl, URLEncoder.encode(email, "UTF-8"));
            final Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();
            // sub is added only when Configs.supportSubEnable is on, the same gate used wherever
            // this class sends sub.
            if (Configs.supportSubEnable && !TextUtils.isEmpty(sub)) {
                builder.appendQueryParameter("sub", sub);
            }
            if (!TextUtils.isEmpty(region)) {
                builder.appendQueryParameter("region", region);
            }
            if (!TextUtils.isEmpty(marketing)) {
                builder.appendQueryParameter("marketing", marketing);
            }
            if (!TextUtils.isEmpty(code)) {
                builder.appendQueryParameter("code", code);
            }
            String u = builder.toString();
            LogKt.logDebug("", ()-> TextHelpers.concat2("getResetPasswordUrl ", u));
            return u;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getResendConfirmationUrl(Context context, String email, String sub, String marketing, String region) {
        try {
            email = URLEncoder.encode(email, "UTF-8");
            // marketing and sub are encoded only when non-empty, while email and region are
            // encoded without a check.
            if (!TextUtils.isEmpty(marketing)) {
                marketing = URLEncoder.encode(marketing, "UTF-8");
            }
            region = URLEncoder.encode(region, "UTF-8");
            if (!TextUtils.isEmpty(sub)) {
                sub = URLEncoder.encode(sub, "UTF-8");
            }
        } catch (Exception e) {
        }

        String format;
        // The sub variant is chosen only when the flag is on and sub is non-empty, so each
        // branch's format has exactly as many placeholders as the arguments it is given: four with
        // sub, three without.
        if (Configs.supportSubEnable && !TextUtils.isEmpty(sub)) {
            format = HttpDnsCache.getIdUrl(context) + "registrations/%s/confirmation?sub=%s&marketing=%s&region=%s";
            format = String.format(format, email, sub, marketing, region);
        } else {
            format = HttpDnsCache.getIdUrl(context) + "registrations/%s/confirmation?marketing=%s&region=%s";
            format = String.format(format, email, marketing, region);
        }
        final String url = format;
        LogKt.logDebug("", ()-> TextHelpers.concat2("getResendConfirmationUrl:", url));
        return format;
    }

    /**
     * Fetches the captcha image for captchaId with a GET. A 200 reply delivers the raw response
     * bytes to onSuccess. Any other status becomes an ErrorCode whose code is the status number as
     * text.
     */
    @Override
    public void getCaptcha(String captchaId, final IAccount.Callback<byte[], ErrorCode> callback) {

        // CAPTCHA_URL is formatted with captchaId first and then appended to the base, so the id
        // lands wherever that format places its placeholder.
        final String apiConfigUrl = HttpDnsCache.getIdUrl(mContext)
                + String.format(Configs.PATH.CAPTCHA_URL, captchaId);

        RestfulRequest request = new RestfulRequest(
                0, // GET
                apiConfigUrl,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // Volley calls this listener only for 2xx replies, so the else branch
                        // covers other 2xx statuses such as 201 and maps them with the signup
                        // message table.
                        if (response.statusCode == 200) {
                            ApiResult.onSuccessCallback(callback, response.data);
                        } else {
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4SignupRsp(response)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            // A reply that carries a status is mapped by mapErrMsg4CaptchaRsp.
                            // Without a networkResponse the request got no reply at all, for
                            // example on a timeout or with no connection.
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4CaptchaRsp(response.statusCode)));
                            } else {
                                error.printStackTrace();
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "netword exception"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Captcha replies are never cached, so each call fetches a new image from the server.
        request.setShouldCache(false);
        request.addHeaders("Accept", IMAGE_JPG_TYPE);
        request.addSystemParams(mContext);
        // DefaultRetryPolicy allows one retry; with backoff multiplier 1.0 Volley doubles the
        // timeout for that retry. If timeoutMillis were 10000, the first attempt would wait 10000
        // ms and the retry 20000 ms. Every request in this class uses the same policy.
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * 修改用户名的接口删除sub
     */
    @Override
    @Deprecated
    public void changeUserName(final String userName, String newEmail, String password,
                               String region, String marketing, final String captcha,
                               final IAccount.Callback<String, ErrorCode> callback) {
        // Forwards sub, country and code as null, so the full overload uses the device locale
        // country and sends no sub or code.
        changeUserName(userName, newEmail, password, null, region, null, marketing, captcha, null, callback);
    }

    /**
     * POSTs the password and the new email as form params to registrations/<encoded current
     * email>/change. Only status 202 counts as success, and the callback receives the text 202.
     * Any other status, including a 200, maps through mapErrMsg4ChangeRsp. Redirects are not
     * followed, so a 3xx reply also ends up as an error with its status.
     */
    @Override
    public void changeUserName(final String userName, String newEmail, String password,
                               String sub, String region, String country, String marketing, final String captcha,
                               String code, final IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        // All three values are required; if any of them is empty, C020005 is reported and no
        // request is sent.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(newEmail) || TextUtils.isEmpty(password)) {
            TextHelpers.errorCallback("C020005", "", callback);
            return;
        }
        // Defaults are filled in order: the device locale country, region us-west-2, marketing
        // ExampleBrand. Locale.getCountry can itself return an empty string, which is why
        // country_code falls back to unknown when the map is filled.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }
        if (TextUtils.isEmpty(marketing)) {
            marketing = "ExampleBrand";
        }
        // The map returned by mapOfTwo receives further put calls, so it has to be mutable. It is
        // seeded with the password under password and the new email under new.
        final Map<String, String> params = TextHelpers.mapOfTwo("password", password, "new", newEmail);
        params.put("region", region);
        params.put("country_code", TextUtils.isEmpty(country) ? "unknown" : country);
        params.put("marketing", marketing);
        // sub, captcha and code are sent only when non-empty, and sub also needs the
        // supportSubEnable flag.
        if (!TextUtils.isEmpty(sub) && Configs.supportSubEnable) {
            params.put("sub", sub);
        }
        if (!TextUtils.isEmpty(captcha)) {
            params.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }

        // The debug line masks the password as *** but writes the other fields, including captcha
        // and code, as they are.
        StringBuilder builder = TextHelpers.buildStringFiveB("[POST] changeEmailAddress email:", userName,
                " newEmail:", newEmail, " password:");
        TextHelpers.appendFour(builder, "***", " region:", region, " marketing:");
        TextHelpers.appendFour(builder, marketing, " captcha:", captcha, " sub:");
        final String message = TextHelpers.appendThreeStrings(builder, sub, " code:", code);
        LogKt.logDebug("", ()-> message);

        // The URL uses the current userName, not newEmail, so the change is addressed to the
        // existing registration.
        RestfulRequest request = new RestfulRequest(
                1, // POST
                getUrlByEmail(mContext, "registrations/%s/change", userName),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // 202 is the only success status accepted for a username change.
                        if (response.statusCode == 202) { //成功
                            ApiResult.onSuccessCallback(callback, String.valueOf(response.statusCode));
                        } else { //失败
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ChangeRsp(response.statusCode)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ChangeRsp(response.statusCode)));
                            } else {
                                // A missing reply is reported as C020004 with an empty message,
                                // unlike getCaptcha, which uses netword exception as the text.
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
        request.setParams(params);
        request.addSystemParams(mContext);
        // With redirects turned off, a 3xx reply is not followed; Volley then delivers it to the
        // error listener, where its status is mapped like any other failure.
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Uses the device locale country; the full overload switches to unknown if that value is
     * empty.
     */
    @Override
    @Deprecated
    public void checkUserNameStatus(final String email, IAccount.Callback<String, ErrorCode> callback) {
        checkUserNameStatus(email, Locale.getDefault().getCountry(), callback);
    }

    /**
     * GETs registrations/<email>?country_code=<country>. Both 200 and 202 count as success and are
     * delivered as their status text, so the caller can tell them apart. Other statuses map
     * through mapErrMsg4SignupRsp in the success listener but through mapErrMsg4ForgotPasswordRsp
     * in the error listener.
     */
    @Override
    public void checkUserNameStatus(final String email, String country, final IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(email)) {
            TextHelpers.errorCallback("C020005", "mail is null", callback);
            return;
        }
        // The country falls back twice: first to the device locale, then to unknown when the
        // locale has no country.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
            if (TextUtils.isEmpty(country)) {
                country = "unknown";
            }
        }

        LogKt.logDebug("", ()-> TextHelpers.concat2("[GET] checkuserNameAddress mail:", email));

        final String pathFormat = "registrations/%s?country_code=%s";
        // The inherited buildUrlByParams receives the format, the context and the two values for
        // its two placeholders, email first, then country.
        String url = buildUrlByParams(pathFormat, mContext, email, country);
        RestfulRequest request = new RestfulRequest(0, // GET
                url,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // 200 and 202 are kept distinct in the result text instead of being merged
                        // into a single success value.
                        if (response.statusCode == 200 || response.statusCode == 202) {
                            ApiResult.onSuccessCallback(callback, String.valueOf(response.statusCode));
                        } else {
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4SignupRsp(response)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            final NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                // Content-Type is only logged, as a diagnostic; it does not change
                                // which error is reported.
                                Map<String, String> headers = response.headers;
                                if (headers != null) {
                                    String contentType = headers.get("Content-Type");
                                    LogKt.logDebug("", ()-> TextHelpers.concat2("Content type:", contentType));
                                }
                                // The message comes from mapErrMsg4ForgotPasswordRsp keyed on the
                                // status number, while the code is the status as text, for example
                                // 404.
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ForgotPasswordRsp(response.statusCode)));
                            } else {
                                error.printStackTrace();
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "netword exception"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        request.setShouldCache(false);
        request.addSystemParams(mContext);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public void resendConfirmation(String userName, String marketing, String region, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with sub set to null, so the plain confirmation URL without sub is built.
        resendConfirmation(userName, null, marketing, region, callback);
    }

    /**
     * POSTs to the URL from getResendConfirmationUrl. All values travel in its query, so no form
     * params are set. Because region and marketing are defaulted here first, the URL carries
     * non-empty values for both. 200 and 202 are success; other statuses map through
     * mapErrMsg4ResendConfirmationRsp on both listeners.
     */
    @Override
    public void resendConfirmation(final String emailAddress, String sub, String marketing, String region, final IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(emailAddress)) {
            TextHelpers.errorCallback("C020005", "userName is null", callback);
            return;
        }
        // Defaults must be applied before the URL is built, because getResendConfirmationUrl
        // encodes region without checking it.
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }
        if (TextUtils.isEmpty(marketing)) {
            marketing = "ExampleBrand";
        }

        // The message is built once, ahead of the log call, and includes sub and the email but no
        // secret values.
        final String message = TextHelpers
                .appendThreeStrings(TextHelpers.buildStringFiveB("[GET] resendConfirmation sub:", sub, " emailAddress:", emailAddress,
                        " marketing:"), marketing, " region:", region);
        LogKt.logDebug("", ()-> message);

        final String finalMarketing = marketing;
        final String finalRegion = region;
        RestfulRequest request = new RestfulRequest(
                1, // POST
                getResendConfirmationUrl(mContext, emailAddress, sub, finalMarketing, finalRegion),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        // Either 202 or 200 is accepted as a successful resend.
                        if (response.statusCode == 202 || response.statusCode == 200) {
                            ApiResult.onSuccessCallback(callback, String.valueOf(response.statusCode));
                        } else {
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ResendConfirmationRsp(response.statusCode)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                // Content-Type is logged only for diagnosis; the reported error
                                // depends on the status alone.
                                Map<String, String> headers = response.headers;
                                if (headers != null) {
                                    String contentType = headers.get("Content-Type");
                                    LogKt.logDebug("", ()-> TextHelpers.concat2(("Content type:"), contentType));
                                }
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ResendConfirmationRsp(response.statusCode)));
                            } else {
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

        request.setShouldCache(false);
        request.addSystemParams(mContext);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public void login(String userName, String password, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Forwards with a null country, which reaches the full overload through the country
        // variant with every optional field null.
        login(userName, password, null, callback);
    }

    @Override
    @Deprecated
    public void login(String userName, String password, String sub, String region, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Keeps only region and sub from the caller; the other optional fields take their defaults
        // in the full overload.
        login(userName, password, null, null, null, region, null, null, null, sub, null, null, callback);
    }

    @Override
    public void login(String userName, String password, String country, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Passes only the country; the full overload defaults state, client id, region and the
        // token list.
        login(userName, password, null, null, null, null, null, null, null, null, null, country, callback);
    }

    /**
     * Signs in by POSTing the password and OAuth-style params to registrations/<email>/tokens with
     * redirects turned off. The tokens come back in the query of a 303 Location header, and Volley
     * delivers that reply to the error listener because its status is outside 2xx. The listener
     * reads state, region, access, refresh, sub and expiration, stores a LoginInfo through Keeper,
     * and only then calls onSuccess.
     */
    @Override
    public void login(String userName, String password, String state, String clientId, String[] token, String region, String scope, String objects, String properties, String sub, String redirectUri, String country, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            TextHelpers.errorCallback("C020005", "userName or password is null", callback);
            return;
        }
        // An empty country becomes the locale country here and unknown when the param is added, so
        // country_code is never sent empty.
        String country_code = country;
        if (TextUtils.isEmpty(country)) {
            country_code = Locale.getDefault().getCountry();
        }
        // Defaults for missing values: state REDIRECTION, client_id YOUR_CLIENT_ID, region
        // us-west-2.
        if (TextUtils.isEmpty(state)) {
            state = "REDIRECTION";
        }
        if (TextUtils.isEmpty(clientId)) {
            clientId = "YOUR_CLIENT_ID";
        }
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }

        // Without explicit token types the request asks for access and refresh, which produces two
        // token params.
        if (token == null || token.length == 0) {
            token = new String[]{"access", "refresh"};
        }

        final String finalState = state;
        final String finalClientId = clientId;
        final String finalRegion = region;
        final String finalCountry_code = country_code;
        final String[] finalToken = token;
        final String referenceToRedirectUri = redirectUri;
        RestfulRequest request = new RestfulRequest(
                1, // POST
                getUrlByEmail(mContext, "registrations/%s/tokens", userName),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // A 2xx reply holds no tokens, because tokens only arrive through the 303
                        // redirect, so it is reported as C020004.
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
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                // 303 is the only status parsed for tokens; any other status
                                // becomes an ErrorCode with its status text and the
                                // mapErrMsg4SigninRsp message.
                                if (response.statusCode == 303) {
                                    String location = null;
                                    final Map<String, String> headers = response.headers;
                                    if (headers != null) {
                                        location = headers.get("Location");
                                    }

                                    if (!TextUtils.isEmpty(location)) {
                                        final String l = location;
                                        // The query is cleared before logging, so the tokens
                                        // carried in the Location are not written to the log.
                                        LogKt.logDebug("",()->  TextHelpers.concat2("location:", Uri.parse(l).buildUpon().clearQuery().build().toString()));
                                        Uri uri = Uri.parse(location);
                                        // Without a caller redirect URI, the location must contain
                                        // the default success page sent as redirect_uri. With one,
                                        // the location must contain that URI. Locations that fail
                                        // the check fall through to the C020004 error below.
                                        if (referenceToRedirectUri == null
                                                && location.contains("https://signin.example/successsignin.html") || location.contains(referenceToRedirectUri)) {
                                            // An error query parameter takes priority over any
                                            // tokens: its value becomes the ErrorCode code, and
                                            // the full location is attached as extras for the
                                            // caller to inspect.
                                            final String redirectErrorCode = uri.getQueryParameter("error");
                                            if (!TextUtils.isEmpty(redirectErrorCode)) {
                                                ErrorCode code = new ErrorCode(redirectErrorCode, ErrorMsg.mapErrMsg4SigninRsp(response.statusCode));
                                                code.setExtras(location);
                                                ApiResult.onErrorCallback(callback, code);
                                                return;
                                            }
                                            String state = uri.getQueryParameter("state");
                                            String region = uri.getQueryParameter("region");
                                            String access = uri.getQueryParameter("access");
                                            String sub = uri.getQueryParameter("sub");
                                            String refresh = uri.getQueryParameter("refresh");
                                            String expiration = uri.getQueryParameter("expiration");

                                            // The tokens themselves stay out of the log.
                                            LogKt.logDebug("",()-> describeLoginSuccess(state, region, "", sub, "", expiration));

                                            // Success needs a non-empty access token and a true
                                            // result from Keeper.setLoginInfo. If either is
                                            // missing, control falls through to the same C020004
                                            // error used for an empty location.
                                            boolean success = false;
                                            if (!TextUtils.isEmpty(access)) {
                                                LoginInfo info = new LoginInfo();
                                                // An empty region in the redirect leaves the
                                                // LoginInfo region unset instead of overwriting it
                                                // with an empty string.
                                                if (!TextUtils.isEmpty(region)) {
                                                    info.setRegion(region);
                                                }
                                                info.setState(state);
                                                info.setAccess(access);
                                                // expiration is parsed as a long. A non-numeric
                                                // value throws NumberFormatException, which the
                                                // outer catch turns into the generic C020004
                                                // reported at the end of the listener.
                                                if (!TextUtils.isEmpty(expiration)) {
                                                    info.setExpiration(Long.parseLong(expiration));
                                                }
                                                info.setRefresh(refresh);
                                                // sub is stored as the OAuth id only when the sub
                                                // feature flag is on, matching the gate used when
                                                // sending it.
                                                if (!TextUtils.isEmpty(sub) && Configs.supportSubEnable) {
                                                    info.setOauthId(sub);
                                                }
                                                // Records the wall-clock time in milliseconds at
                                                // which these tokens were received.
                                                info.setLastUpdateTtl(System.currentTimeMillis());
                                                // The info is stored before the callback runs, so a
                                                // caller that reads getCurrentLoginInfo inside
                                                // onSuccess sees the new tokens.
                                                success = Keeper.setLoginInfo(mContext, info);

                                                if (success) {
                                                    ApiResult.onSuccessCallback(callback, info);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    ApiResult.onErrorCallback(callback, new ErrorCode("C020004", "location is empty"));
                                } else {
                                    ErrorCode code = new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4SigninRsp(response.statusCode));
                                    ApiResult.onErrorCallback(callback, code);
                                }
                                // Returning here keeps the fallback C020004 call at the end of the
                                // listener from sending a second result.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reached when no reply arrived, or when any step above threw.
                        TextHelpers.errorCallback("C020004", "", callback);
                    }
                });
        request.addParams("state", finalState);
        request.addParams("client_id", finalClientId);
        request.addParams("password", password);
        // When no redirect URI is given, the default sent here must equal the string the error
        // listener checks the Location against, or successful sign-ins would be rejected.
        request.addParams("redirect_uri", referenceToRedirectUri == null ? "https://signin.example/successsignin.html"
                : referenceToRedirectUri);
        request.addParams("region", finalRegion);
        // token is added once per requested type, for example once for access and once for
        // refresh.
        for (String key : finalToken) {
            request.addParams("token", key);
        }

        // The optional params scope, objects, properties and sub are added only when non-empty;
        // sub also needs the feature flag.
        if (!TextUtils.isEmpty(sub) && Configs.supportSubEnable) {
            request.addParams("sub", sub);
        }
        if (!TextUtils.isEmpty(scope)) {
            request.addParams("scope", scope);
        }
        if (!TextUtils.isEmpty(objects)) {
            request.addParams("objects", objects);
        }
        if (!TextUtils.isEmpty(properties)) {
            request.addParams("properties", properties);
        }
        request.addParams("country_code", TextUtils.isEmpty(finalCountry_code) ? "unknown" : finalCountry_code);

        // Redirects must stay off: if the 303 were followed, its Location query with the tokens
        // would never reach the error listener.
        request.setInstanceFollowRedirects(false);
        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public LoginInfo refreshToken(final String userName, String refresh, String authorization, String region) {
        // Runs synchronously on the calling thread and returns whatever
        // LoginServiceAPI.refreshToken produces.
        return LoginServiceAPI.refreshToken(mContext, userName, refresh, authorization, region);
    }

    @Override
    public void getOAuthUser(String authorization, String userId, String region, String region4Web, IAccount.Callback<OAuthUser, ErrorCode> callback) {
        // Delegates the lookup to LoginServiceAPI, passing both region values and the callback
        // unchanged.
        LoginServiceAPI.getOAuthUser(mContext, authorization, userId, region, region4Web, callback);
    }

    @Override
    public void changePassword(String userName, String sub, String oldPassword, String newPassword, String region, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with a null code, so no code param is sent.
        changePassword(userName, sub, oldPassword, newPassword, region, callback, null);
    }

    @Override
    public void changePassword(String userName, String sub, String oldPassword, String newPassword, String region, String marketing, IAccount.Callback<String, ErrorCode> callback) {
        changePassword(userName, sub, oldPassword, newPassword, region, callback);
    }

    /**
     * POSTs the old password under old, the new password under new, and region to
     * registrations/<encoded email>/password. Only status 200 counts as success, delivered as the
     * text 200; other statuses map through mapErrMsg4ChangePasswordRsp. Region is defaulted to
     * us-west-2 before validation, but the validation result does not depend on it.
     */
    public void changePassword(final String userName, String sub, final String oldPassword, final String newPassword, String region, final IAccount.Callback<String, ErrorCode> callback, String code) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }
        final String finalRegion = region;
        // userName and both passwords are required; any empty one yields C020005.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword)) {
            TextHelpers.errorCallback("C020005", "", callback);
            return;
        }

        final Map<String, String> params = TextHelpers.mapOfTwo("old", oldPassword, "new", newPassword);
        params.put("region", finalRegion);
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        if (!TextUtils.isEmpty(sub) && Configs.supportSubEnable) {
            params.put("sub", sub);
        }

        // Both passwords are masked as *** in the debug line; userName, region and sub are written
        // as they are.
        LogKt.logDebug("", ()-> {
            StringBuilder builder = TextHelpers.buildStringFiveB("[POST] changePassword userName:", userName, " password:",
                    "***", " newPassword:");
            TextHelpers.appendFour(builder, "***", " region:", finalRegion, " sub:");
            return builder.append(sub).toString();
        });

        RestfulRequest request = new RestfulRequest(
                1, // POST
                getUrlByEmail(mContext, "registrations/%s/password", userName),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);

                        // 200 is the only success status here, unlike the 202 accepted for a
                        // username change.
                        if (response.statusCode == 200) { //成功
                            ApiResult.onSuccessCallback(callback, String.valueOf(response.statusCode));
                        } else { //失败
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ChangePasswordRsp(response.statusCode)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ChangePasswordRsp(response.statusCode)));
                            } else {
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        request.setParams(params);
        request.addSystemParams(mContext);
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public void resetPassword(String userName, String sub, String region, String marketing, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with a null code, so the reset URL gets no code parameter.
        resetPassword(userName, sub, region, marketing, null, callback);
    }

    @Override
    public void resetPassword(String userName, String region, String marketing, IAccount.Callback<String, ErrorCode> callback) {
        // Forwards with a null sub, so the reset URL gets no sub parameter.
        resetPassword(userName, null, region, marketing, callback);
    }

    /**
     * Sends a DELETE to the URL from getResetPasswordUrl, carrying every value in its query, so no
     * body params are set. 200 and 202 are success; other statuses map through
     * mapErrMsg4ResetPasswordRsp. Region and marketing are defaulted first, so both appear in the
     * URL.
     */
    public void resetPassword(final String userName, final String sub, String region, String marketing, final String code, final IAccount.Callback<String, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            TextHelpers.errorCallback("C020005", "userName is null", callback);
            return;
        }
        // Defaults are applied before the URL is built, because getResetPasswordUrl skips empty
        // values and would otherwise omit them.
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }
        if (TextUtils.isEmpty(marketing)) {
            marketing = "ExampleBrand";
        }

        final String finalRegion = region;
        final String finalMarketing = marketing;
        LogKt.logDebug("", ()-> TextHelpers
                .appendThreeStrings(TextHelpers.buildStringFiveB("[DELETE] resetPassword email:", userName, " sub:", sub,
                " region:"), finalRegion, " marketing:",finalMarketing));

        RestfulRequest request = new RestfulRequest(
                3, // DELETE
                getResetPasswordUrl(mContext, userName, sub, finalRegion, finalMarketing, code),
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        WebAPI.debugInfo(response);
                        if (response.statusCode == 202 || response.statusCode == 200) {
                            ApiResult.onSuccessCallback(callback, String.valueOf(response.statusCode));
                        } else {
                            ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ResetPasswordRsp(response.statusCode)));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        try {
                            NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                // Content-Type is logged only for diagnosis; the reported error
                                // depends on the status alone.
                                Map<String, String> headers = response.headers;
                                if (headers != null) {
                                    String contentType = headers.get("Content-Type");
                                    LogKt.logDebug("",()-> TextHelpers.concat2("Content type:", contentType));
                                }
                                ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode), ErrorMsg.mapErrMsg4ResetPasswordRsp(response.statusCode)));
                            } else {
                                ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        request.addSystemParams(mContext);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    @Override
    public LoginInfo getCurrentLoginInfo() {
        // Reads the LoginInfo most recently stored through Keeper, for example by a successful
        // login or registrations call.
        return Keeper.getLoginInfo(mContext);
    }

    @Override
    public LoginInfo getLoginInfo(Context context) {
        // Same lookup as getCurrentLoginInfo, but against the caller's context.
        return Keeper.getLoginInfo(context);
    }

    @Override
    @Deprecated
    public void registrations(String nickName, final String userName, final String password, String region, final String marketing, String state, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Calls the nine-argument overload, which lists marketing before region, so the values are
        // passed in that order.
        registrations(nickName, userName, password, marketing, region, "access", null, null, callback);
    }

    @Override
    public void registrations(String nickName, String userName, String password, String marketing, String region, String state, String country, String countryState, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Puts region back before marketing for the full overload. Tokens, redirect URI and code
        // are null, so their defaults apply there.
        registrations(nickName, userName, password, region, marketing, null, null, country, countryState, null, callback);
    }

    @Override
    @Deprecated
    public void registrations(String nickName, final String userName, final String password, String region, final String marketing, String[] token, String redirectUri, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // Forwards with a null country, which the full overload replaces with the device locale.
        registrations(nickName, userName, password, region, marketing, token, redirectUri, null, callback);
    }

    @Override
    public void registrations(String nickName, final String userName, final String password, String region, final String marketing, String[] token, String redirectUri, String country, IAccount.Callback<LoginInfo, ErrorCode> callback) {
        // country is passed as the target argument of the full overload, with no country state and
        // no code.
        registrations(nickName, userName, password, region, marketing, token, redirectUri, country, null, null, callback);
    }

    /**
     * Signs up by POSTing the password and profile params to registrations/<encoded email> with
     * redirects off. As with login, a 303 Location carries the tokens; they are saved through
     * Keeper before onSuccess. target supplies country_code. Unlike login, client_id is fixed and
     * state is always REDIRECTION.
     */
    public void registrations(String nickName, final String userName, final String password, String region, String marketing, String[] token, String redirectUri, String target, String countryState, String code, final IAccount.Callback<LoginInfo, ErrorCode> callback) {
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            TextHelpers.errorCallback("C020005", "params is null", callback);
            return;
        }
        String country_code = target;
        // country_code falls back to the locale here and to unknown when the param is added.
        if (TextUtils.isEmpty(country_code)) {
            country_code = Locale.getDefault().getCountry();
        }
        if (token == null || token.length == 0) {
            token = new String[]{"access", "refresh"};
        }
        // The redirect URI defaults to the same success page login uses, and the listener later
        // matches the Location against this final value.
        if (TextUtils.isEmpty(redirectUri)) {
            redirectUri = "https://signin.example/successsignin.html";
        }
        if (TextUtils.isEmpty(region)) {
            region = "us-west-2";
        }
        if (TextUtils.isEmpty(marketing)) {
            marketing = "ExampleBrand";
        }

        final String referenceToRedirectUri = redirectUri;
        final String finalCountry_code = country_code;
        final String message = TextHelpers.buildStringFiveB("[POST] registrations userName:", userName,
                " redirectUri:", referenceToRedirectUri,
                        " token:").append(token.length).append(" marketing:").append(marketing).toString();
        LogKt.logDebug("", ()-> message);

        RestfulRequest request = new RestfulRequest(
                1, // POST
                getUrlByEmail(mContext, "registrations/%s", userName),
                new Response.Listener<NetworkResponse>() {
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
                            final NetworkResponse response = error.networkResponse;
                            if (response != null) {
                                WebAPI.debugInfo(response);
                                if (response.statusCode == 303) {
                                    final Map<String, String> headers = response.headers;
                                    if (headers != null) {
                                        final String location = headers.get("Location");
                                        LogKt.logDebug("", ()-> TextHelpers.concat2("location:", Uri.parse(location).buildUpon().clearQuery().build().toString()));

                                        Uri uri = Uri.parse(location);
                                        // Only a Location that contains the redirect URI sent in
                                        // the request is parsed; any other 303 falls through to
                                        // C020004.
                                        if (location.contains(referenceToRedirectUri)) {
                                            final String errorCode = uri.getQueryParameter("error");
                                            // An error query parameter becomes the ErrorCode code,
                                            // with its message taken from the signup table for
                                            // this reply.
                                            if (!TextUtils.isEmpty(errorCode)) {
                                                ApiResult.onErrorCallback(callback, new ErrorCode(errorCode, ErrorMsg.mapErrMsg4SignupRsp(response)));
                                                return;
                                            }
                                            String state = uri.getQueryParameter("state");
                                            String region = uri.getQueryParameter("region");
                                            String access = uri.getQueryParameter("access");
                                            String sub = uri.getQueryParameter("sub");
                                            String refresh = uri.getQueryParameter("refresh");
                                            String expiration = uri.getQueryParameter("expiration");

                                            // The tokens themselves stay out of the log.
                                            LogKt.logDebug("", ()-> describeRegistrationSuccess(state, region, "", sub, "", expiration));

                                            boolean success = false;
                                            // As in login, success needs a non-empty access token
                                            // and a stored LoginInfo; otherwise the C020004 below
                                            // is reported.
                                            if (!TextUtils.isEmpty(access)) {
                                                LoginInfo info = new LoginInfo();
                                                if (!TextUtils.isEmpty(region)) {
                                                    info.setRegion(region);
                                                }
                                                info.setState(state);
                                                info.setAccess(access);
                                                if (!TextUtils.isEmpty(expiration)) {
                                                    // A non-numeric expiration throws here and ends in
                                                    // the catch, which leads to the fallback C020004.
                                                    info.setExpiration(Long.parseLong(expiration));
                                                }
                                                info.setRefresh(refresh);
                                                if (!TextUtils.isEmpty(sub) && Configs.supportSubEnable) {
                                                    info.setOauthId(sub);
                                                }
                                                info.setLastUpdateTtl(System.currentTimeMillis());
                                                success = Keeper.setLoginInfo(mContext, info);

                                                if (success) {
                                                    ApiResult.onSuccessCallback(callback, info);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                    ApiResult.onErrorCallback(callback, new ErrorCode("C020004", ""));
                                } else {
                                    int errorNumber = 0;
                                    // For 400, the body is parsed as JSON into ErrorCode to read
                                    // its numeric code. Status 400 with a body code of 12 gives
                                    // the code text 400:12, a body that cannot be parsed gives
                                    // 400:0, and status 409 gives just 409.
                                    if (response.statusCode == 400) {
                                        ErrorCode errorCode = null;
                                        try {
                                            // The body is decoded with the charset named in the
                                            // response headers, as chosen by AppUtils.getCharset.
                                            String str = new String(response.data, AppUtils.getCharset(response.headers));
                                            Gson gson = new Gson();
                                            errorCode = gson.fromJson(str, ErrorCode.class);
                                        } catch (Exception e) {
                                        }
                                        if (errorCode != null) {
                                            errorNumber = errorCode.getCode();
                                        }
                                    }
                                    ApiResult.onErrorCallback(callback, new ErrorCode(String.valueOf(response.statusCode == 400 ? response.statusCode + ":" + errorNumber : response.statusCode), ErrorMsg.mapErrMsg4SignupRsp(response)));
                                }
                                // Returning keeps the fallback C020004 call at the end of the
                                // listener from firing after a reply has been reported.
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        TextHelpers.errorCallback("C020004", "", callback);
                    }
                });
        // code is sent only when given; the remaining params are always added.
        if (!TextUtils.isEmpty(code)) {
            request.addParams("code", code);
        }
        request.addParams("client_id", "YOUR_CLIENT_ID");
        request.addParams("password", password);
        request.addParams("redirect_uri", redirectUri);
        request.addParams("region", region);
        request.addParams("marketing", marketing);
        request.addParams("country_code", TextUtils.isEmpty(finalCountry_code) ? "unknown" : finalCountry_code);
        // The marketing subscription is requested only when Configs.emailFaceSubscribe is on.
        if (Configs.emailFaceSubscribe) {
            request.addParams("subscriptions", "marketing");
        }
        if (!TextUtils.isEmpty(nickName)) {
            request.addParams("name", nickName);
        }

        // name and countryState are optional and are sent only when non-empty.
        if (!TextUtils.isEmpty(countryState)) {
            request.addParams("countryState", countryState);
        }
        request.addParams("state", "REDIRECTION");

        // token is added once per requested type; by default that means access and refresh.
        for (String key : token) {
            request.addParams("token", key);
        }

        // Redirects must stay off so the 303 carrying the tokens reaches the error listener
        // instead of being followed.
        request.setInstanceFollowRedirects(false);
        request.setShouldCache(false);
        request.addSystemParams(mContext);
        request.setRetryPolicy(new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1.0f));
        RequestQueueHolder.addRequest(mContext, request);
    }

    /**
     * Builds the debug summary for a successful sign-up in the order state, region, token, sub,
     * refresh, expiration. The caller passes empty strings for token and refresh, so no token
     * value reaches the log.
     */
    public static String describeRegistrationSuccess(String state, String region, String token, String sub, String refresh, String expiration) {
        StringBuilder builder = TextHelpers.buildStringFiveB("registrations success state ", state,
                " region ", region, " token ");
        TextHelpers.appendFour(builder, token, " sub ", sub, " refresh ");
        return TextHelpers.appendThreeStrings(builder, refresh, " expiration ", expiration);
    }

    /**
     * Same layout as describeRegistrationSuccess with a login prefix. Its caller also passes empty
     * strings for token and refresh.
     */
    public static String describeLoginSuccess(String state, String region, String token, String sub, String refresh, String expiration) {
        StringBuilder builder = TextHelpers.buildStringFiveB("login success state ", state, " region ", region, " token ");
        TextHelpers.appendFour(builder, token, " sub ", sub, " refresh ");
        return TextHelpers.appendThreeStrings(builder, refresh, " expiration ", expiration);
    }

}
