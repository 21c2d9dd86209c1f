/*
 * Runs a Xiaomi OAuth login with settings from the "tpac.json" asset and reports the access token,
 * or a short error code, through an IAccount callback. miSSO parses the asset into a map of
 * TpaConfig by platform name, takes the "xiaomi" entry, converts its scopes to ints and starts the
 * SDK token request. waitAndShowFutureResult blocks on the returned future on an AsyncTask worker
 * and maps the outcome in onPostExecute. Every error code goes through onError, which posts to the
 * main looper.
 */
package com.normezo.passport;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.utils.Utils;
import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import unnamed.JsonHelper;
import unnamed.LogKt;
import com.google.gson.reflect.TypeToken;

public class PartnerAuthHandler {

    /**
     * Login by xiaomi account
     *
     * @param activity Context
     * @param callback Callback
     */
    public static void miSSO(Activity activity, final IAccount.Callback<String, String> callback) {
        // The weak reference is read back at once, so this is the passed activity itself, and the
        // return only covers a null argument.
        final Activity _ActivityRef = new WeakReference<>(activity).get();
        if (_ActivityRef == null) {
            return;
        }
        Context applicationContext = _ActivityRef.getApplicationContext();
        String tpacJson;
        Map<String, TpaConfig> configs;
        try {
            tpacJson = Utils.assets2String(applicationContext, "tpac.json");
            // The anonymous TypeToken subclass keeps the generic Map type, so Gson builds
            // TpaConfig values rather than plain maps.
            Type type = new TypeToken<Map<String, TpaConfig>>() {
            }.getType();
            configs = new JsonHelper().getGson().fromJson(tpacJson, type);
        } catch (IOException e) {
            // A failed asset read gives C030000, a null parse result gives C030002 and a missing
            // "xiaomi" entry gives C030001.
            onError(callback, "C030000");
            return;
        }
        if (configs == null) {
            LogKt.logDebug("", () -> "C030002");
            onError(callback, "C030002");
            return;
        }
        TpaConfig config = configs.get("xiaomi");
        if (config == null) {
            onError(callback, "C030001");
            return;
        }
        List<String> scopeStringList = config.getScope();
        // Every scope must be a decimal integer string, so ["1", "3"] becomes {1, 3}; a
        // non-numeric entry throws NumberFormatException, which is not caught here.
        int length = scopeStringList.size();
        int[] scopeIntArray = new int[length];
        for (int temp = 0; temp < length; temp++) {
            scopeIntArray[temp] = Integer.parseInt(scopeStringList.get(temp));
        }

        // The appId string must parse as a long. The call hands back a future, which
        // waitAndShowFutureResult then blocks on to read the result.
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                .setAppId(Long.parseLong(config.getAppId()))
                .setRedirectUrl(config.getRedirectUrl())
                .setScope(scopeIntArray)
                .setKeepCookies(false)
                .setNoMiui(false)
                .setSkipConfirm(config.isSkipConfirm())
                .setPlatform(config.getPlatform())
                .startGetAccessToken(activity);

        waitAndShowFutureResult(activity, future, callback);
    }


    /**
     * Method handles mi partner results
     *
     * @param oauthFuture Future
     * @param callback    Callback
     * @param <V>         Value
     */
    public static <V> void waitAndShowFutureResult(final Activity activity, final XiaomiOAuthFuture<V> oauthFuture, final IAccount.Callback<String, String> callback) {
        // getResult blocks, so it runs in doInBackground; any caught exception is kept in the
        // field e for onPostExecute, which runs on the main thread.
        new AsyncTask<Void, Void, V>() {
            public Exception e;

            @Override
            public V doInBackground(Void... voids) {
                try {
                    return oauthFuture.getResult();
                } catch (IOException e) {
                    this.e = e;
                } catch (OperationCanceledException e) {
                    this.e = e;
                } catch (XMAuthericationException e) {
                    this.e = e;
                }
                return null;
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            public void onPostExecute(final V result) {
                // The instanceof test also rejects null. Success calls the callback directly,
                // while each failure is posted through onError.
                if (result != null && result instanceof XiaomiOAuthResults) {
                    XiaomiOAuthResults _OXiaomiOAuthResults = (XiaomiOAuthResults) result;
                    if (callback != null) {
                        callback.onSuccess(_OXiaomiOAuthResults.getAccessToken());
                    }
                    return;
                }
                // Cancel maps to C010000 and an authentication exception maps to C040000. Any
                // other exception, such as an I/O error, or a null result maps to C040001.
                if (e != null) {
                    if (e instanceof OperationCanceledException) {
                        onError(callback, "C010000");
                    } else if (e instanceof XMAuthericationException) {
                        onError(callback, "C040000");
                    } else {
                        onError(callback, "C040001");
                    }
                } else {
                    onError(callback, "C040001");
                }
            }
        }.execute();
    }

    /**
     * Logs the code and posts the call to the main looper, so callers on any thread get onError on
     * the main thread; a null callback is skipped.
     */
    public static void onError(final IAccount.Callback<String, String> callback, final String code) {
        LogKt.logDebug("", () -> code);
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(code);
                }
            }
        });
    }

}
