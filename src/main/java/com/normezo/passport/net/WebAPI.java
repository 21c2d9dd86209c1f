/*
 * Wraps the account service's HTTP calls as static methods that each build a parameter map, pick a
 * URL, wrap both in an EntityRequest and hand it to RequestQueueHolder. Most methods are
 * asynchronous and report through an HttpCallback, which gets either onSuccess with the parsed
 * entity or onFailure with a VolleyError, sometimes a ServiceError or ArgumentError made here.
 * syncToken instead waits on a FutureResponse and turns any failure into a LoginToken carrying a
 * code from getError. Every request gets addSystemParams, and every one except listAccount is
 * marked not to be cached. Most also get a retry policy from setRetryPolicy or setNoRetryPolicy
 * before being queued.
 */
package com.normezo.passport.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.normezo.passport.Configs;
import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.data.net.VolleyEx;
import com.normezo.passport.entity.AppInfo;
import com.normezo.passport.entity.BindAccount;
import com.normezo.passport.entity.BindList;
import com.normezo.passport.entity.BindResult;
import com.normezo.passport.entity.Device;
import com.normezo.passport.entity.Entity;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.Result;
import com.normezo.passport.entity.ThirdPartyToken;
import com.normezo.passport.entity.TokenInfo;
import com.normezo.passport.entity.UserRegion;
import com.normezo.passport.error.ArgumentError;
import com.normezo.passport.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.functions.Function0;
import com.android.volley.VolleyError;
import com.android.volley.ClientError;
import unnamed.TextHelpers;
import unnamed.CauseException;
import com.android.volley.AuthFailureError;
import unnamed.AppUtils;
import unnamed.FutureResponse;
import unnamed.LogKt;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.TimeoutError;
import com.android.volley.ServerError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Holds no fields; every method reads configuration from Configs and account or device data from
 * Utils on each call, so calls do not depend on one another's order.
 */
public class WebAPI {


    /**
     * Blocking variant shared by getAppToken and renewLoginToken. It sends a GET with the token,
     * SDK version, app source and domain in the query string and returns the parsed LoginToken or
     * one carrying an error code.
     */
    public static LoginToken syncToken(Context context, boolean isRenew, String loginToken) {
        // A null token returns null at once and sends nothing; any other input produces a request.
        if (loginToken == null) return null;
        AppInfo appInfo = Utils.getAppInfo(context);
        FutureResponse<LoginToken> future = new FutureResponse<>();
        // login_token is the first entry and the others are added to the same map, so the map
        // returned by singletonMap has to accept further puts.
        Map<String, String> params = TextHelpers.singletonMap("login_token", loginToken);
        params.put("os_version", Configs.SDK_VERSION);
        params.put("source", appInfo.buildParams());

        String domain = Configs.getDomain();
        // The domain from Configs is sent as dn so the server can tell which domain the client is
        // using.
        params.put("dn", domain);

        // isRenew picks the renew path; otherwise the fixed app_tokens path is used. For example,
        // getAppToken passes false and so reaches v1/client/app_tokens.
        String path = isRenew ? Configs.PATH.RENEW_LOGIN_TOKEN : "v1/client/app_tokens";

        // The parameters go into the query string, not a body, which matches the method code 0
        // (Volley's GET) and the null body map given to EntityRequest below.
        String url = HttpDnsCache.getAccountUrl(context, path) + "?" + Utils.encodeParameters(params);

        // The same FutureResponse serves as both the success and the error listener, so the
        // outcome of the request, whichever it is, is what future.get() yields.
        EntityRequest<LoginToken> request = new EntityRequest<>(0, url,
                null, LoginToken.class, future, future);
        request.addSystemParams(context);
        request.setShouldCache(false);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
        // A final copy is needed because the anonymous Function0 can only capture effectively
        // final locals.
        final String finalUrl = url;
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return finalUrl;
            }
        });
        LoginToken token = null;
        try {
            // get() waits until the request has finished. The call must therefore come from a
            // thread that is not needed to deliver the response.
            token = future.get();
        } catch (Exception e) {
            // On any exception, including an interrupted wait, a fresh LoginToken is returned
            // whose only set field is the error code from getError. Callers see a token, not an
            // exception.
            token = new LoginToken();
            token.setErrorCode(getError(e));
        }
        return token;
    }


    /**
     * The third-party token is sent as login_token to the app_tokens path; the call returns the
     * same way syncToken does.
     */
    public static LoginToken getAppToken(Context context, String thirdPartyToken) {
        return syncToken(context, false, thirdPartyToken);
    }

    /**
     * Blocking renew; the asynchronous overload further down sends a POST with a body map instead
     * of this GET with a query string.
     */
    public static LoginToken renewLoginToken(Context context, String loginToken) {
        return syncToken(context, true, loginToken);
    }


    /**
     * Volley's DefaultRetryPolicy with one retry and backoff multiplier 1: if the first try times
     * out after Configs.timeoutMillis, say 10000 ms, the retry gets 10000 + 10000 × 1 = 20000 ms.
     * The same request is returned so the call can be chained.
     */
    public static Request<?> setRetryPolicy(Request<?> request) {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1f);
        request.setRetryPolicy(policy);
        return request;
    }

    /**
     * Zero retries: a timeout or failure goes straight to the error listener, so the request is
     * sent at most once. loginV2 and tokenLogin use this.
     */
    public static Request<?> setNoRetryPolicy(Request<?> request) {
        DefaultRetryPolicy policy = new DefaultRetryPolicy(Configs.timeoutMillis, 0, 1f);
        request.setRetryPolicy(policy);
        return request;
    }


    /**
     * Logs the status code, encoded headers and body text of a response.
     */
    public static void debugInfo(NetworkResponse response) {
        try {
            // The body bytes are decoded with the charset named in the response headers, as
            // resolved by AppUtils.parseCharset.
            String body = new String(response.data,
                    AppUtils.parseCharset(response.headers));
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "DebugInfo statusCode:" + response.statusCode
                            + "Header:" + Utils.encodeParameters(response.headers) + " Body:" + body;
                }
            });

        } catch (Exception e) {
            // A decoding or logging failure is printed and dropped, so this method never throws to
            // its caller.
            e.printStackTrace();

        }
    }


    /**
     * A VolleyError that carries an error code through the same onFailure path as network errors.
     * getError returns its errorCode unchanged, and bindAccount puts the third id from the reply
     * into errorMsg.
     */
    public static class ServiceError extends VolleyError {

        // 错误code
        public String errorCode;
        // 错误信息
        public String errorMsg;

        /**
         * Leaves errorMsg null; most callers here pass only the server's error code or a fixed
         * local code such as C050002.
         */
        public ServiceError(String errorCode) {
            this.errorCode = errorCode;
        }

        public ServiceError(String errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            // Shows both fields even when errorMsg is null, as "errorMsg=null".
            return "ServiceError [errorMsg=" + errorMsg + ", errorCode=" + errorCode + "]";
        }
    }


    /**
     * Maps a failure to the string code placed in LoginToken by syncToken. For example, a
     * TimeoutError wrapped in an ExecutionException is unwrapped first and then gives "C050000".
     */
    public static String getError(Exception e) {
        // Blocking futures wrap the real failure in an ExecutionException, so the cause is
        // examined instead. If the cause is not a VolleyError, the cast throws and is caught,
        // e stays the ExecutionException, and the result is "C020000". A null cause also ends at
        // "C020000".
        if (e instanceof ExecutionException) {
            try {
                e = (VolleyError) e.getCause();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The checks run in order and the first match wins, so a ServiceError always yields its
        // own code, whatever code it was built with.
        if (e instanceof ServiceError) {
            ServiceError error = (ServiceError) e;
            return error.errorCode;
        } else if (e instanceof TimeoutError) {
            return "C050000";
        } else if (e instanceof AuthFailureError) {
            return "C020001";
        } else if (e instanceof CauseException) {
            return "C050001";
        } else if (e instanceof ServerError) {
            return "C050002";
        } else if (e instanceof ClientError) {
            return "C050003";
        } else if (e instanceof ArgumentError) {
            return "C020005";
        } else {
            // Any exception not matched above, including a plain InterruptedException from the
            // future, falls back to "C020000".
            return "C020000";
        }
    }

    /**
     * Sends a POST with the login token and SDK version as the body map and reports the parsed
     * Entity through the callback.
     */
    public static void logout(Context context, String token, final HttpCallback<Entity> callback) {
        // Without a callback or with an empty token nothing is sent and nothing is reported; the
        // call simply returns.
        if (callback == null || TextUtils.isEmpty(token)) return;
        Map<String, String> params = TextHelpers.singletonMap("login_token", token);
        params.put("os_version", Configs.SDK_VERSION);
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(params);
            }
        });
        // Method code 1 (Volley's POST) with params as the body map, unlike syncToken, which puts
        // them in the URL.
        EntityRequest<Entity> request = new EntityRequest<>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.LOGOUT), params, Entity.class,
                new Response.Listener<Entity>() {
                    @Override
                    public void onResponse(Entity entity) {
                        if (callback != null) {
                            callback.onSuccess(entity);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });

        request.addSystemParams(context);
        request.setShouldCache(false);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * Sends a POST with app id, app token and SDK version to check an app token and returns the
     * TokenInfo through the callback; a null callback still sends the request but discards the
     * result.
     */
    public static void verifyAppToken(Context context, String appToken, final HttpCallback<TokenInfo> callback) {
        AppInfo appInfo = Utils.getAppInfo(context);
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_name", appInfo.getAppId());
        params.put("app_token", appToken);
        params.put("os_version", Configs.SDK_VERSION);
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(params);
            }
        });
        EntityRequest<TokenInfo> request = new EntityRequest<TokenInfo>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.VERIFY_APP_TOKEN), params, TokenInfo.class,
                new Response.Listener<TokenInfo>() {
                    @Override
                    public void onResponse(TokenInfo data) {
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        // No retry policy is set here, so this request keeps whatever policy EntityRequest or
        // Volley gives it by default.
        request.addSystemParams(context);
        request.setShouldCache(false);
        RequestQueueHolder.addRequest(context, request);

    }


    /**
     * 账号登录
     *
     * @param provider      provider
     * @param thirdName     第三方名字
     * @param appName       APP 名称
     * @param grantType     登录类型
     * @param thirdCode     第三方验证码
     * @param deviceId      设备ID
     * @param deviceModel   设备型号
     * @param appVersion    App版本号
     * @param countryCode   国家代号
     * @param countryState  国家短代码
     * @param lang          语言代号
     * @param source        source
     * @param dn            域名
     * @param allowRegistry 是否允许注册
     * @param isLogin       是否为登录
     * @param callback      回调
     */
    public static void loginV2(final Context context, final String provider,
                               final String thirdName, final String appName, final String grantType, final String thirdCode,
                               final String deviceId, final String deviceModel, final String appVersion,
                               final String countryCode, final String countryState, final String lang,
                               String source, final String dn, final boolean allowRegistry,
                               final boolean isLogin, final HttpCallback<LoginToken> callback) {

        // The log call comes before the check below, so calls that are then rejected are still
        // logged with all their arguments.
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return describeLoginV2(provider, thirdName, appName, grantType, thirdCode, deviceId,
                        deviceModel, appVersion, countryCode, countryState, lang, dn, allowRegistry, isLogin,
                        source);
            }
        });

        // Missing required fields are reported by throwing on the calling thread, not through the
        // callback. provider, countryState, lang, dn and source may be empty.
        if (TextUtils.isEmpty(thirdName)
                || TextUtils.isEmpty(appName)
                || TextUtils.isEmpty(grantType)
                || TextUtils.isEmpty(thirdCode)
                || TextUtils.isEmpty(deviceId)
                || TextUtils.isEmpty(deviceModel)
                || TextUtils.isEmpty(appVersion)
                || TextUtils.isEmpty(countryCode)) {
            throw new IllegalArgumentException("The request parameter can not be null");
        }

        // finalParams is the same map as params, not a copy, so the later log call shows every
        // entry added below as well.
        Map<String, String> params = TextHelpers.of("third_name", thirdName, "app_name", appName);
        final Map<String, String> finalParams = params;
        params.put("grant_type", grantType);
        params.put("code", thirdCode);
        params.put("device_id", deviceId);
        params.put("device_model", deviceModel);
        params.put("app_version", appVersion);
        params.put("country_code", countryCode);
        // Optional fields are left out of the body entirely when empty, rather than sent as empty
        // strings.
        if (!TextUtils.isEmpty(dn)) {
            params.put("dn", dn);
        }
        // allow_registration is sent only for a login; with isLogin false the server receives no
        // value for it, whatever allowRegistry is.
        if (isLogin) {
            params.put("allow_registration", Boolean.toString(allowRegistry));
        }
        if (!TextUtils.isEmpty(countryState)) {
            params.put("countryState", countryState);
        }
        if (!TextUtils.isEmpty(lang)) {
            params.put("lang", lang);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }

        // Logs the finished body map just before the request is built.
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(finalParams);
            }
        });

        // 添加provide
        EntityRequest<LoginToken> request = new EntityRequest<LoginToken>(1,
                HttpDnsCache.getAccountUrlIndex(isLogin), params, LoginToken.class,
                new Response.Listener<LoginToken>() {
                    @Override
                    public void onResponse(LoginToken data) {
                        if (callback != null) {
                            // The provider from the caller is copied onto the parsed token before
                            // onSuccess, so receivers can read it from the token itself.
                            data.setProvider(provider);
                            callback.onSuccess(data);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        // The URL comes from HttpDnsCache.getAccountUrlIndex(isLogin) rather than a fixed path, so
        // login and the other case can reach different endpoints.
        request.setShouldCache(false);
        request.addSystemParams(context);
        // No retries: a login that times out fails once instead of being sent a second time.
        setNoRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * Logs in again with an existing login token, filling in app and device details from the
     * cached AppInfo and Device. The reply is stamped with the provider as in loginV2.
     */
    public static void relogin(final Context context, final String provider, String loginToken, final HttpCallback<LoginToken> callback) {

        AppInfo appInfo = Utils.getAppInfo(context);
        Device device = Utils.getDeviceCache(context);
        Map<String, String> params = TextHelpers.singletonMap("login_token", loginToken);
        final Map<String, String> finalParams = params;
        params.put("app_name", appInfo.getAppId());
        // Device id type, id and model come from the device cache, not from the caller.
        params.put("device_id_type", device.getDeviceidType());
        params.put("device_id", device.getDeviceid());
        // Only the language part of the default locale is sent, e.g. "en" for en_US.
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("source", appInfo.buildParams());
        params.put("device_model", device.getDeviceModel());
        params.put("os_version", Configs.SDK_VERSION);
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(finalParams);
            }
        });

        EntityRequest<LoginToken> request = new EntityRequest<LoginToken>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.RELOGIN), params, LoginToken.class,
                new Response.Listener<LoginToken>() {
                    @Override
                    public void onResponse(LoginToken data) {
                        if (callback != null) {
                            data.setProvider(provider);
                            callback.onSuccess(data);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * 查询账号是否存在
     *
     * @param countryCode 国家代号
     * @param dict        查询参数
     * @param callback    回调
     */
    public static void searchExistingUserAccount(final Context context, final String countryCode, final Map<String, String> dict, final HttpCallback<Result> callback) {
        // Asks whether an account exists, sending the caller's map unchanged as the POST body.
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return "search user region--->\n" + Utils.encodeParameters(dict);
            }
        });
        // The URL comes from Configs.getSearchDomain(countryCode), not from HttpDnsCache, so the
        // country code chooses the host that is queried.
        EntityRequest<Result> request = new EntityRequest<Result>(1
                , Configs.getSearchDomain(countryCode), dict, Result.class
                , new Response.Listener<Result>() {
            @Override
            public void onResponse(Result data) {
                LogKt.logDebug("", new Function0<String>() {
                    @Override
                    public String invoke() {
                        return "search domain result " + data;
                    }
                });
                // A null parsed body ends here, and neither callback method is called.
                if (data == null) {
                    return;
                }
                if (callback != null) {
                    String errorCode = data.getErrorCode();
                    if (!TextUtils.isEmpty(errorCode)) {
                        LogKt.logDebug("", new Function0<String>() {
                            @Override
                            public String invoke() {
                                return errorCode;
                            }
                        });
                        // A non-empty error code in the body is turned into a ServiceError, so it
                        // reaches onFailure even though the HTTP call itself succeeded.
                        callback.onFailure(new ServiceError(errorCode));
                    } else {
                        // onSuccess runs only when result is exactly "ok"; a body with no error
                        // code and any other result leads to no callback.
                        if (TextUtils.equals(data.getResult(), "ok")) {
                            callback.onSuccess(data);
                        }
                    }
                } else {
                    LogKt.logDebug("", new Function0<String>() {
                        @Override
                        public String invoke() {
                            return "search domain result error cause:callback is null";
                        }
                    });
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogKt.logDebug("", new Function0<String>() {
                    @Override
                    public String invoke() {
                        return "search domain result error" + (error == null ? "null" : error.getMessage());
                    }
                });
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }


    /**
     * 账号绑定
     *
     * @param appToken    appToken
     * @param thirdName   第三方登录类型
     * @param thirdToken  thirdToken
     * @param callback    回调
     */
    public static void bindAccount(Context context, final String thirdName, final String thirdToken, final String thirdId,
                                   String appToken, String countryCode, final HttpCallback<BindResult> callback) {

        // Checked first: with no callback the call is logged and dropped without a request.
        if (callback == null) {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "bindAccount callback is null";
                }
            });
            return;
        }

        // Missing arguments are reported as ArgumentError through the callback, which getError
        // maps to "C020005".
        if (TextUtils.isEmpty(thirdName) || TextUtils.isEmpty(thirdToken)
                || TextUtils.isEmpty(thirdId) || TextUtils.isEmpty(appToken)) {
            callback.onFailure(new ArgumentError());
            return;
        }

        // An empty country code falls back to the default locale's country, e.g. "US" for en_US.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = Locale.getDefault().getCountry();
        }
        final String finalCountryCode = countryCode;
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return "thirdName:" + thirdName + " code:" + thirdToken
                        + " grantType:" + thirdId + " appToken:" + appToken + " countryCode:" + finalCountryCode;
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("third_name", thirdName);
        params.put("code", thirdToken);
        // The value passed as thirdId is sent under the grant_type key.
        params.put("grant_type", thirdId);
        // A locale without a country, such as plain "en", gives an empty string, and "unknown" is
        // sent in its place.
        params.put("country_code", TextUtils.isEmpty(countryCode) ? "unknown" : countryCode);
        params.put("app_token", appToken);

        EntityRequest<BindResult> request = new EntityRequest<BindResult>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.BIND_ACCOUNT),
                params, BindResult.class, new Response.Listener<BindResult>() {
            @Override
            public void onResponse(BindResult data) {
                // A missing body is reported as "C050002", the same code getError gives a
                // ServerError.
                if (data == null) {
                    callback.onFailure(new ServiceError("C050002"));
                    return;
                }
                String errorCode = data.getErrorCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    LogKt.logDebug("", new Function0<String>() {
                        @Override
                        public String invoke() {
                            return "getAccount list error" + errorCode;
                        }
                    });
                    // The third id in the reply, if any, is put in the ServiceError's errorMsg
                    // field so the receiver can read it along with the code.
                    String thirdId = data.getData() == null ? null : data.getData().getThirdId();
                    callback.onFailure(new ServiceError(errorCode, thirdId));
                } else {
                    // As in the other account calls, a reply with no error code reaches onSuccess
                    // only when result is "ok".
                    if (TextUtils.equals(data.getResult(), "ok")) {
                        callback.onSuccess(data);
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * 账号列表获取
     *
     * @param appToken appToken
     * @param callback 回调
     */
    public static void listAccount(Context context, final String appToken,
                                   String osVersion, final boolean shouldCache, final HttpCallback<BindList> callback) {

        // Same guards as bindAccount: no callback means no request; an empty token means
        // ArgumentError.
        if (callback == null) {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "listAccount callback is null";
                }
            });
            return;
        }

        if (TextUtils.isEmpty(appToken)) {
            callback.onFailure(new ArgumentError());
            return;
        }
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return "appToken:" + appToken + " osVersion:" + osVersion + " shouldCache:" + shouldCache;
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("app_token", appToken);
        // osVersion comes from the caller here rather than from Configs.SDK_VERSION.
        params.put("os_version", osVersion);

        // GET with the token and version in the query string and no body map.
        EntityRequest<BindList> request = new EntityRequest<BindList>(0,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.LIST_ACCOUNTS) + "?"
                        + Utils.encodeParameters(params), null, BindList.class, new Response.Listener<BindList>() {
            @Override
            public void onResponse(BindList data) {
                if (data == null) {
                    callback.onFailure(new ServiceError("C050002"));
                    return;
                }
                String errorCode = data.getErrorCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    LogKt.logDebug("", new Function0<String>() {
                        @Override
                        public String invoke() {
                            return "getAccount list error" + errorCode;
                        }
                    });
                    callback.onFailure(new ServiceError(errorCode));
                } else {
                    if (TextUtils.equals(data.getResult(), "ok")) {
                        callback.onSuccess(data);
                    }
                }
            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        });
        // When caching is asked for, the request carries Cache-Control with max-age=0 and
        // stale-while-revalidate=7776000 seconds, which is 90 days.
        if (shouldCache) {
            final Map<String, String> headers = new HashMap<>();
            headers.put("Cache-Control", "max-age=0, stale-while-revalidate=7776000");
            request.setHeaders(headers);
        }
        // Volley may keep the response only when shouldCache is true; every other request in this
        // class passes false.
        request.setShouldCache(shouldCache);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * 账号解绑
     *
     * @param appToken    appToken
     * @param thirdName   第三方登录类型
     * @param thirdId thirdId
     * @param callback    回调
     */
    public static void unbindAccount(Context context, final String thirdName,
                                     final String thirdId, String appToken, final HttpCallback<BindAccount> callback) {

        if (callback == null) {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "unbindAccount callback is null";
                }
            });
            return;
        }

        // The token and both ids are required; any empty one ends the call with ArgumentError
        // before a request is made.
        if (TextUtils.isEmpty(thirdName) || TextUtils.isEmpty(appToken)
                || TextUtils.isEmpty(thirdId)) {
            callback.onFailure(new ArgumentError());
            return;
        }
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return "thirdName:" + thirdName + " thirdId:" + thirdId + " appToken:" + appToken;
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        params.put("third_name", thirdName);
        params.put("third_id", thirdId);
        params.put("app_token", appToken);

        // POST with the third name, third id and app token as the body map.
        EntityRequest<BindAccount> request = new EntityRequest<BindAccount>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.UNBIND_ACCOUNT),
                params, BindAccount.class, new Response.Listener<BindAccount>() {
            @Override
            public void onResponse(BindAccount data) {
                // A null body is reported as C050002, the code getError gives a ServerError.
                if (data == null) {
                    callback.onFailure(new ServiceError("C050002"));
                    return;
                }
                String errorCode = data.getErrorCode();
                if (!TextUtils.isEmpty(errorCode)) {
                    LogKt.logDebug("", new Function0<String>() {
                        @Override
                        public String invoke() {
                            return "getAccount list error" + errorCode;
                        }
                    });
                    callback.onFailure(new ServiceError(errorCode));
                } else {
                    // Success needs both an empty error code and result "ok"; any other body ends
                    // with no callback.
                    if (TextUtils.equals(data.getResult(), "ok")) {
                        callback.onSuccess(data);
                    }
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure(error);
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }


    /**
     * 第三方刷新 access token
     *
     * @param type         第三方类型
     * @param appToken     appToken
     * @param refreshToken refresh_token
     * @param callback     成功失败回调
     */
    public static void thirdPartyRefreshToken(Context context, String type, String appToken, String refreshToken, final HttpCallback<ThirdPartyToken> callback) {
        // The callback is used here without a null check, so it must be non-null.
        if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(type) || TextUtils.isEmpty(refreshToken)) {
            callback.onFailure(new ArgumentError());
        } else {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "appToken:" + appToken + " refreshToken:" + refreshToken + " thirdName:" + type;
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            params.put("app_token", appToken);
            params.put("refresh_token", refreshToken);
            params.put("third_name", type);

            // Method code 1 (Volley's POST), but the parameters go in the query string and the
            // body map is null.
            EntityRequest<ThirdPartyToken> request = new EntityRequest<ThirdPartyToken>(1,
                    HttpDnsCache.getAccountUrl(context, Configs.PATH.THIRD_PARTY_REFRESH_TOKEN) + "?"
                            + Utils.encodeParameters(params), null, ThirdPartyToken.class, new Response.Listener<ThirdPartyToken>() {
                @Override
                public void onResponse(ThirdPartyToken data) {
                    if (data == null) {
                        LogKt.logAssert(new Function0<String>() {
                            @Override
                            public String invoke() {
                                return "thirdPartyRefreshToken error";
                            }
                        });
                        callback.onFailure(new ServiceError("C050002"));
                        return;
                    }
                    // Any non-null body goes to onSuccess without an error-code check, so the
                    // receiver has to inspect the token itself.
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onFailure(error);
                }
            });
            request.setShouldCache(false);
            request.addSystemParams(context);
            setRetryPolicy(request);
            RequestQueueHolder.addRequest(context, request);
        }
    }

    // 获取第三方 access token，不带 scope
    public static void getThirdPartyAccessToken(Context context, String type, String appToken, String code, final HttpCallback<ThirdPartyToken> callback) {
        // Passes null for data and method, so no scope parameter is added.
        getThirdPartyAccessToken(context, type, appToken, code, null, null, callback);
    }

    /**
     * 获取第三方 access token
     *
     * @param type     第三方类型
     * @param appToken appToken
     * @param code     code
     * @param data     scope 数据
     * @param method   scope 方式
     * @param callback 成功失败回调
     */
    public static void getThirdPartyAccessToken(Context context, String type, String appToken
            , String code, @Nullable String data, @Nullable String method, final HttpCallback<ThirdPartyToken> callback) {
        // Same argument check as thirdPartyRefreshToken; missing input is reported as
        // ArgumentError through the callback.
        if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(type) || TextUtils.isEmpty(code)) {
            callback.onFailure(new ArgumentError());
        } else {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "appToken:" + appToken + " code:" + code + " thirdName:" + type;
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            params.put("app_token", appToken);
            params.put("code", code);
            params.put("third_name", type);

            // scope is added only when both data and method are non-empty; if either is missing,
            // the scope is dropped without notice.
            if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(method)) {
                params.put("scope", getScopeData(data, method));
            }

            EntityRequest<ThirdPartyToken> request = new EntityRequest<ThirdPartyToken>(1,
                    HttpDnsCache.getAccountUrl(context, Configs.PATH.THIRD_PARTY_ACCESS_TOKEN) + "?"
                            + Utils.encodeParameters(params), null, ThirdPartyToken.class, new Response.Listener<ThirdPartyToken>() {
                @Override
                public void onResponse(ThirdPartyToken data) {
                    if (data == null) {
                        LogKt.logAssert(new Function0<String>() {
                            @Override
                            public String invoke() {
                                return "getThirdPartyAccessToken error-->user region is null";
                            }
                        });
                        callback.onFailure(new ServiceError("C050002"));
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onFailure(error);
                }
            });
            request.setShouldCache(false);
            request.addSystemParams(context);
            setRetryPolicy(request);
            RequestQueueHolder.addRequest(context, request);
        }
    }

    /**
     * 第三方登录
     * loginData登录认证数据
     *
     * @param callback  登录回调
     */
    public static void thirdPartyLogin(final Context context, final String provider,
                                       Map<String, String> loginData, final HttpCallback<LoginToken> callback) {

        // The caller's map is logged and then used as the body map as it is, so the caller decides
        // every field sent.
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(loginData);
            }
        });
        // POST to the third-party login path; on success the reply is stamped with the provider,
        // as in loginV2 and relogin.
        EntityRequest<LoginToken> request = new EntityRequest<LoginToken>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.THIRD_PARTY_LOGIN), loginData, LoginToken.class,
                new Response.Listener<LoginToken>() {
                    @Override
                    public void onResponse(LoginToken data) {
                        if (callback != null) {
                            data.setProvider(provider);
                            callback.onSuccess(data);
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        setRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);

    }


    /**
     * 获取用户账号地区
     *
     * @param uid      用户id
     * @param appToken appToken
     * @param method   国家代号
     * @param callback 成功失败回调
     */
    public static void checkUserTransferCountry(Context context, String uid, String appToken, String method, final HttpCallback<UserRegion> callback) {
        // All three arguments are required, and the callback must be non-null because it is used
        // before any check.
        if (TextUtils.isEmpty(appToken) || TextUtils.isEmpty(uid) || TextUtils.isEmpty(method)) {
            callback.onFailure(new ArgumentError());
        } else {
            LogKt.logDebug("", new Function0<String>() {
                @Override
                public String invoke() {
                    return "appToken:" + appToken + " countryCode:" + method;
                }
            });
            Map<String, String> params = new HashMap<String, String>();
            params.put("app_token", appToken);
            params.put("user_id", uid);
            // The method argument holds the country code and is sent as country_code.
            params.put("country_code", method);

            // GET with all parameters in the query string.
            EntityRequest<UserRegion> request = new EntityRequest<UserRegion>(0,
                    HttpDnsCache.getAccountUrl(context, Configs.PATH.CHECK_USER_TRANSFER_COUNTRY) + "?"
                            + Utils.encodeParameters(params), null, UserRegion.class, new Response.Listener<UserRegion>() {
                @Override
                public void onResponse(UserRegion data) {
                    if (data == null) {
                        LogKt.logAssert(new Function0<String>() {
                            @Override
                            public String invoke() {
                                return "checkUserTransferCountry error-->user region is null";
                            }
                        });
                        callback.onFailure(new ServiceError("C050002"));
                        return;
                    }
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }

            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onFailure(error);
                }
            });
            request.setShouldCache(false);
            request.addSystemParams(context);
            setRetryPolicy(request);
            RequestQueueHolder.addRequest(context, request);
        }
    }


    /**
     * token 登录
     *
     * @param loginToken 登录 token
     * @param appName    包名，为空时使用当前包名
     * @param dn         域名，为空时使用默认域名
     * @param callback   回调
     */
    public static void tokenLogin(@NonNull final Context context, @NonNull final String loginToken, @Nullable String appName, @Nullable String dn, @NonNull final HttpCallback<LoginToken> callback) {
        // Logs the token and app name before the request is built.
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return "tokenLogin----->\n" + "loginToken:" + loginToken + "\nappName:" + appName;
            }
        });

        Map<String, String> params = new HashMap<String, String>();
        // With no app name, the app's own package name is sent.
        if (appName != null && !TextUtils.isEmpty(appName))
            params.put("appName", appName);
        else
            params.put("appName", context.getPackageName());
        // With no domain, the default from Configs.getDomain() is sent, as syncToken does.
        if (dn != null && !TextUtils.isEmpty(dn))
            params.put("dn", dn);
        else
            params.put("dn", Configs.getDomain());

        final Map<String, String> finalParams = params;
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(finalParams);
            }
        });
        EntityRequest<LoginToken> request =
                new EntityRequest<LoginToken>(0,
                        HttpDnsCache.getAccountUrl(context, Configs.PATH.TOKEN_LOGIN) + "?"
                                + Utils.encodeParameters(params),
                        null, LoginToken.class, new Response.Listener<LoginToken>() {
                    @Override
                    public void onResponse(LoginToken data) {
                        callback.onSuccess(data);
                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onFailure(error);
                    }
                });
        // The login token is not put in the query; it is passed to VolleyEx.addHeaders together
        // with the request.
        VolleyEx.addHeaders(request, loginToken);

        request.setShouldCache(false);
        request.addSystemParams(context);
        // No retries, so the token is sent with one request only.
        setNoRetryPolicy(request);
        RequestQueueHolder.addRequest(context, request);
    }

    /**
     * Asynchronous renew that sends a POST with the token and SDK version as the body map, whereas
     * the blocking renewLoginToken sends a GET.
     */
    public static void renewLoginToken(Context context, String loginToken, final HttpCallback<LoginToken> callback) {
        Map<String, String> params = TextHelpers.singletonMap("login_token", loginToken);
        final Map<String, String> finalParams = params;
        params.put("os_version", Configs.SDK_VERSION);
        LogKt.logDebug("", new Function0<String>() {
            @Override
            public String invoke() {
                return Utils.encodeParameters(finalParams);
            }
        });
        EntityRequest<LoginToken> request = new EntityRequest<LoginToken>(1,
                HttpDnsCache.getAccountUrl(context, Configs.PATH.RENEW_LOGIN_TOKEN), params, LoginToken.class,
                new Response.Listener<LoginToken>() {
                    @Override
                    public void onResponse(LoginToken data) {

                        // Checked before anything else, so a null callback makes the reply be
                        // ignored.
                        if (callback == null) {
                            return;
                        }
                        if (data == null) {
                            // A missing body is reported as C020000 here, where the other account
                            // calls use C050002.
                            callback.onFailure(new ServiceError("C020000"));
                            return;
                        }
                        String errorCode = data.getErrorCode();
                        if (!TextUtils.isEmpty(errorCode)) {
                            callback.onFailure(new ServiceError(errorCode));
                        } else {
                            // As elsewhere, only result "ok" with no error code reaches onSuccess.
                            if (TextUtils.equals(data.getResult(), "ok")) {
                                callback.onSuccess(data);
                            }
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
        request.setShouldCache(false);
        request.addSystemParams(context);
        // Same settings as setRetryPolicy: one retry with backoff multiplier 1.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(Configs.timeoutMillis, 1, 1f);
        request.setRetryPolicy(policy);
        RequestQueueHolder.addRequest(context, request);
    }



    /**
     * Every asynchronous method here reports through this interface; ServiceError and
     * ArgumentError both arrive through onFailure because they are VolleyErrors.
     */
    public interface HttpCallback<T> {
        void onFailure(VolleyError error);

        void onSuccess(T data);
    }

    /**
     * Builds a small JSON object from data and method and Base64-encodes it. For example, data "a"
     * and method "b" give {"d":"a","md":"b"}, which is encoded and sent as scope.
     */
    public static String getScopeData(String data, String method) {
        String scopeData = String.format("{\"d\":\"%s\",\"md\":\"%s\"}", data, method);
        // URL_SAFE uses '-' and '_' in place of '+' and '/', NO_WRAP leaves out line breaks and
        // NO_PADDING drops trailing '=', so the result can be placed straight into the query
        // string.
        return Base64.encodeToString(scopeData.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Builds the multi-line debug text for loginV2, one field per line; allowRegistry is printed
     * under the label allowFastLogin.
     */
    public static String describeLoginV2(String provider, String thirdName, String appName, String grantType, String thirdCode, String deviceId, String deviceModel, String appVersion,  String countryCode, String countryState, String lang, String dn, boolean allowRegistry,
            boolean isLogin, String source) {
        return "loginV2----->\n" + "provider:" + provider + "\nthirdName:" + thirdName + "\nappName:" + appName + "\ngrantType:" + grantType
                + "\ncode:" + thirdCode + "\ndeviceId:" + deviceId + "\ndeviceModel:"
                + deviceModel + "\nappVersion:" + appVersion + "\ncountryCode:" + countryCode + "\ncountryState:"
                + countryState + "\nlang:" + lang + "\ndn:" + dn + "\nallowFastLogin:" + allowRegistry + "\nisLogin:" + isLogin + "\nsource:" + source;
    }

}
