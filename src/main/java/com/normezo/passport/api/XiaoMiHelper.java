/*
 * Wraps the Xiaomi OAuth SDK and the WebAPI token endpoints. getOAuthCode builds an
 * XiaomiOAuthorize from a TpaConfig and starts the SDK's authorization from the activity. It then
 * waits on the returned future inside an AsyncTask so the blocking getResult runs off the main
 * thread, and maps the outcome to a success carrying XiaomiOAuthResults or to an ErrorCode.
 * getAccessToken and refreshToken send a code or refresh token with id and secret through WebAPI
 * and deliver a ThirdPartyToken, turning a token whose body reports an error into an ErrorCode.
 * Results and errors go out through AccountApi.onSuccessCallback and onErrorCallback.
 */
package com.normezo.passport.api;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.normezo.passport.AccountApi;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.ThirdPartyToken;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.net.WebAPI;
import com.normezo.passport.utils.Utils;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.util.List;

import unnamed.PassportLog;

/**
 * MI Helper.
 */
public class XiaoMiHelper {

    /**
     * Shorthand for getAccessToken with no redirect URI and no state.
     */
    public static void getAccessToken(Context context,
                                      String refreshToken,
                                      String id,
                                      String secret,
                                      final IAccount.Callback<ThirdPartyToken, ErrorCode> callback) {
        getAccessToken(context, refreshToken, id, secret, null, null, callback);
    }

    /**
     * Shorthand for getOAuthCode with no device id and no state.
     */
    public static void getOAuthCode(final Activity context,
                                    TpaConfig tpc,
                                    final IAccount.Callback<XiaomiOAuthResults, ErrorCode> callback) {
        getOAuthCode(context, tpc, null, null, callback);
    }

    /**
     * Unlike getAccessToken, this request sends no redirect URI and no state.
     */
    public static void refreshToken(final Context context,
                                    final String refreshToken, //oauth_code in mi api
                                    String id,
                                    String secret,
                                    final IAccount.Callback<ThirdPartyToken, ErrorCode> callback) {

        WebAPI.thirdPartyRefreshToken(context, refreshToken, id, secret, new WebAPI.HttpCallback<ThirdPartyToken>() {
            @Override
            public void onFailure(VolleyError e) {
                // A transport or HTTP failure is turned into a string by WebAPI.getError, and that
                // string becomes the ErrorCode.
                AccountApi.onErrorCallback(callback, ErrorCode.builder(WebAPI.getError(e)));
            }

            @Override
            public void onSuccess(ThirdPartyToken tpToken) {
                // A null callback simply discards the response. A successful HTTP call can still
                // carry an error in its body; hasError sends that case to onErrorCallback with the
                // token's own error code.
                if (callback != null) {
                    if (tpToken.hasError()) {
                        AccountApi.onErrorCallback(callback, ErrorCode.builder(tpToken.getErrorCode()));
                    } else {
                        AccountApi.onSuccessCallback(callback, tpToken);
                    }
                }
            }
        });
    }

    public static void getAccessToken(Context context,
                                      String refreshToken,
                                      String id,
                                      String secret,
                                      @Nullable String redirectUri,
                                      @Nullable String state,
                                      final IAccount.Callback<ThirdPartyToken, ErrorCode> callback) {

        // redirectUri and state are passed on as given and may be null; the response is handled
        // exactly as in refreshToken.
        WebAPI.getThirdPartyAccessToken(context, refreshToken, id, secret, redirectUri, state, new WebAPI.HttpCallback<ThirdPartyToken>() {
            @Override
            public void onFailure(VolleyError e) {
                AccountApi.onErrorCallback(callback, ErrorCode.builder(WebAPI.getError(e)));
            }

            @Override
            public void onSuccess(ThirdPartyToken tpToken) {
                if (callback != null) {
                    if (tpToken.hasError()) {
                        AccountApi.onErrorCallback(callback, ErrorCode.builder(tpToken.getErrorCode()));
                    } else {
                        AccountApi.onSuccessCallback(callback, tpToken);
                    }
                }
            }
        });
    }

    /**
     * start activity to login thrid party app
     *
     * @param context     activity
     * @param tpc         tpaconfig
     * @param deviceId    device id
     * @param state       state
     * @param callback    callback
     */
    public static void getOAuthCode(final Activity context,
                                    TpaConfig tpc,
                                    @Nullable String deviceId,
                                    @Nullable String state,
                                    final IAccount.Callback<XiaomiOAuthResults, ErrorCode> callback) {

        // Scopes come from the config as strings and must each parse as an int for the SDK.
        int scopeList[];
        // A null config, a null scope list or a non-numeric entry ends in the catch below with
        // "C030001" before the SDK is touched. For example, ["1","3"] becomes {1,3}, while
        // ["1","x"] fails.
        try {
            List<String> scopes = tpc.getScope();
            scopeList = new int[scopes.size()];
            for (int i = 0; i < scopes.size(); i++) {
                scopeList[i] = Integer.parseInt(scopes.get(i));
            }
        } catch (Exception e) {
            AccountApi.onErrorCallback(callback, ErrorCode.builder("C030001"));
            return;
        }

        // Computed from the application context and passed to the SDK request below.
        boolean noMiui = Utils.isNoMiui(context.getApplicationContext());
        try {
            final XiaomiOAuthFuture<XiaomiOAuthResults> future;

            XiaomiOAuthorize params = new XiaomiOAuthorize();
            // The app id must parse as a long. A failure here, or any other exception up to
            // execute(), lands in the outer catch with "C030010".
            params.setAppId(Long.parseLong(tpc.getAppId()));
            params.setRedirectUrl(tpc.getRedirectUrl());
            params.setScope(scopeList);
            params.setKeepCookies(tpc.isKeepCookies());
            params.setNoMiui(noMiui);
            params.setPlatform(tpc.getPlatform());
            params.setSkipConfirm(tpc.isSkipConfirm());

            // A null or empty deviceId or state is not set on the request.
            if (!TextUtils.isEmpty(deviceId)) {
                params.setDeviceID(deviceId);
            }
            if (!TextUtils.isEmpty(state)) {
                params.setState(state);
            }

            // Returns a future at once; the actual result is read in the background task below.
            future = params.startGetOAuthCode(context);

            new AsyncTask<Void, Void, XiaomiOAuthResults>() {
                // Written in doInBackground and read in onPostExecute; AsyncTask runs the first
                // before the second.
                public Exception exception;

                @Override
                public void onPreExecute() {
                }

                @Override
                public XiaomiOAuthResults doInBackground(Void... params) {
                    try {
                        // getResult blocks until authorization ends. The three checked exception
                        // types are recorded and null is returned, so onPostExecute can choose the
                        // error code.
                        return future.getResult();
                    } catch (IOException e) {
                        exception = e;
                    } catch (OperationCanceledException e) {
                        exception = e;
                    } catch (XMAuthericationException e) {
                        exception = e;
                    }
                    return null;
                }

                @Override
                public void onPostExecute(XiaomiOAuthResults result) {
                    // For a non-null result the order matters. The SDK error flag is checked first
                    // and gives "C030010" even if a code is present. An empty code then gives
                    // "C020004". Only a non-empty code is success, so an access token alone does
                    // not count.
                    if (result != null) {
                        final String accessToken = result.getAccessToken();
                        final String oAuthCode = result.getCode();

                        // Logs only whether each value is present, never the values themselves.
                        PassportLog.logDebug("", () -> "Mi sdk success Access Token present:" + !TextUtils.isEmpty(accessToken)
                                + " Code present:" + !TextUtils.isEmpty(oAuthCode));

                        if (result.hasError()) {
                            AccountApi.onErrorCallback(callback, ErrorCode.builder("C030010"));
                            PassportLog.logAssert(() -> {
                                return new StringBuilder("Mi sdk get oauth_code error:")
                                        .append(result.getErrorCode())
                                        .append(" error_msg:")
                                        .append(result.getErrorMessage())
                                        .toString();
                            });
                        } else if (TextUtils.isEmpty(oAuthCode)) {
                            PassportLog.logDebug("", () -> "mi oauth code is null");
                            AccountApi.onErrorCallback(callback, ErrorCode.builder("C020004"));
                        } else {
                            //only when oAuthCode is not null, return result
                            AccountApi.onSuccessCallback(callback, result);
                        }

                    } else if (exception != null) {
                        // Cancel maps to "C010000" and an authentication exception to "C040000".
                        // Any other stored exception, such as an IOException, maps to "C040001".
                        if (exception instanceof OperationCanceledException) {
                            AccountApi.onErrorCallback(callback, ErrorCode.builder("C010000"));
                        } else if (exception instanceof XMAuthericationException) {
                            AccountApi.onErrorCallback(callback, ErrorCode.builder("C040000"));
                        } else {
                            AccountApi.onErrorCallback(callback, ErrorCode.builder("C040001"));
                        }
                    } else {
                        //result is null, exception is null
                        AccountApi.onErrorCallback(callback, ErrorCode.builder("C040001"));
                    }

                }

            }.execute();

        } catch (Exception e) {
            // Exceptions from parsing the app id, building the request, starting the SDK or
            // launching the task all map to "C030010", the same code as a result carrying the SDK
            // error flag.
            AccountApi.onErrorCallback(callback, ErrorCode.builder("C030010"));
        }

    }
}
