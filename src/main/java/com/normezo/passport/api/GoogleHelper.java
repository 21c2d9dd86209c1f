/*
 * Signs in to Google, signs out or revokes access, using a client ID and scopes from the "google"
 * third-party config. getGoogleApiClient checks that config, builds the sign-in options and the
 * GoogleApiClient once per helper, and reports "ok" when the client is connected. After that,
 * getAuthCode launches the sign-in screen, and signOut and revokeAccess call the matching API. The
 * host activity must forward its onActivityResult here so that the account reaches the callback
 * stored by getAuthCode.
 */
package com.normezo.passport.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.TpaConfig;
import com.normezo.passport.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import unnamed.LogKt;

public class GoogleHelper {

    /**
     * Request code for the sign-in screen; onActivityResult ignores every other code.
     */
    public static final int RC_GET_AUTH_CODE = 9003;
    public WeakReference<FragmentActivity> mActivityRef;
    /**
     * Only getAuthCode sets this field; onActivityResult reads it, and it is not cleared after a
     * result.
     */
    public IAccount.Callback<GoogleSignInAccount, String> mCallback;
    public GoogleApiClient mGoogleApiClient;
    /**
     * Built once per helper, so later changes to the scopes or client ID in the config are not
     * picked up by this instance.
     */
    public GoogleSignInOptions mGso;
    /**
     * Replaced on each call; the listener given to enableAutoManage forwards to this field, so
     * connection failures reach the most recent caller.
     */
    public GoogleApiClient.OnConnectionFailedListener mConnectionFailedListener;

    private void getGoogleApiClient(FragmentActivity activity, final IAccount.Callback<String, String> callback) {
        // Without a callback there is no way to report anything, so the method does nothing.
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.onError("C020005");
            return;
        }

        final String application = "google";
        Map<String, TpaConfig> configs;
        try {
            // A failed read, a null map, a missing "google" entry or a config that fails
            // verifyParamByTpac each gives C030001.
            configs = Utils.getTpaConfigs(activity);
        } catch (IOException e) {
            e.printStackTrace();
            callback.onError("C030001");
            return;
        }
        if (configs == null) {
            LogKt.logDebug("", () -> "configs is null");
            callback.onError("C030001");
            return;
        }
        TpaConfig config = configs.get(application);
        if (config == null || !Utils.verifyParamByTpac(application, config)) {
            LogKt.logDebug("", () -> "tpac is null or check is not passed");
            callback.onError("C030001");
            return;
        }
        // The reference is read back at once and activity is already non-null at this point, so fa
        // is the same activity.
        final FragmentActivity fa = new WeakReference<>(activity).get();
        if (fa == null) {
            LogKt.logDebug("", () -> "FragmentActivity object is null");
            callback.onError("C020004");
            return;
        }

        String serverClientId = config.getAppId();
        List<String> scopes = config.getScope();
        if (TextUtils.isEmpty(serverClientId) || scopes == null) {
            LogKt.logDebug("", () -> "serverClientId or scopes is null");
            callback.onError("C030001");
            return;
        } else {
            // The trimmed ID must end with the web client suffix, as in
            // "123-abc.apps.googleusercontent.com"; otherwise C030001 is reported.
            if (!serverClientId.trim().endsWith(".apps.googleusercontent.com")) {
                String message = "Invalid server client ID in strings.xml, must end with " +
                        ".apps.googleusercontent.com";
                LogKt.logDebug("", () -> "Message:" + message);
                callback.onError("C030001");
                return;
            }
            LogKt.logDebug("", () -> "serverClientId:" + serverClientId);
            for (String s : scopes) {
                LogKt.logDebug("", () -> "scope:" + s);
            }

            if (mGso == null) {
                // Each config scope is requested on top of the default sign-in, and the client ID
                // is used for both the ID token and the server auth code, so the returned account
                // carries both.
                GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                for (String scope : scopes) {
                    optionsBuilder.requestScopes(new Scope(scope));
                }
                mGso = optionsBuilder
                        .requestEmail()
                        .requestIdToken(serverClientId)
                        .requestServerAuthCode(serverClientId)
                        .build();
            }

            mConnectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult connectionResult) {
                    // This listener reports "ok" when the result says success and C040002
                    // otherwise.
                    boolean success = connectionResult.isSuccess();
                    LogKt.logDebug("", () -> "onConnectionFailed " + success);
                    if (success) {
                        callback.onSuccess("ok");
                    } else {
                        callback.onError("C040002");
                    }
                }
            };
            if (mGoogleApiClient == null) {
                LogKt.logDebug("", () -> "GoogleApiClient object is null");
                // Built once and bound through enableAutoManage to the first activity passed in;
                // later calls reuse it even when they pass another activity.
                mGoogleApiClient = new GoogleApiClient.Builder(fa)
                        .addApi(Auth.GOOGLE_SIGN_IN_API, mGso)
                        .enableAutoManage(fa, new GoogleApiClient.OnConnectionFailedListener() {
                            @Override
                            public void onConnectionFailed(ConnectionResult connectionResult) {
                                mConnectionFailedListener.onConnectionFailed(connectionResult);
                            }
                        })
                        .build();
            }
            // A client that is already connected reports success synchronously, before this method
            // returns.
            if (mGoogleApiClient.isConnected()) {
                LogKt.logDebug("", () -> "GoogleApiClient isConnected");
                callback.onSuccess("ok");
            } else {
                // A new listener is registered on each call and removes itself after its first
                // onConnected, so each waiting caller is told once.
                mGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle bundle) {
                        LogKt.logDebug("", () -> "GoogleApiClient onConnected...");
                        callback.onSuccess("ok");
                        mGoogleApiClient.unregisterConnectionCallbacks(this);
                    }

                    @Override
                    public void onConnectionSuspended(int i) {
                        LogKt.logDebug("", () -> "GoogleApiClient connect...");
                    }
                });
                // With auto-manage the client may already be connecting, so connect is only called
                // when it is neither connecting nor connected.
                if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                    LogKt.logDebug("", () -> "GoogleApiClient disconnected");
                    mGoogleApiClient.connect();
                }
            }
        }
    }

    public boolean isGmsInstalled(Context context) {
        // Checks for the Play services package by passing its package name to Utils.checkBrowser.
        return Utils.checkBrowser(context, "com.google.android.gms");
    }

    public void getAuthCode(FragmentActivity activity, final IAccount.Callback<GoogleSignInAccount, String> callback) {
        if (callback == null) {
            return;
        }
        // Stored for onActivityResult, which receives the sign-in outcome once the screen launched
        // below closes.
        mCallback = callback;
        mActivityRef = new WeakReference<>(activity);
        final FragmentActivity fa = mActivityRef.get();
        getGoogleApiClient(activity, new IAccount.Callback<String, String>() {
            @Override
            public void onSuccess(String result) {
                // If the activity or the client is null after "ok", the callback gets C020004
                // instead of a launch.
                if (fa == null || mGoogleApiClient == null) {
                    LogKt.logDebug("", () -> "getGoogleApiClient onSuccess [inner handle error]");
                    callback.onError("C020004");
                    return;
                }
                try {
                    Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
                    fa.startActivityForResult(signInIntent, RC_GET_AUTH_CODE);
                } catch (Exception e) {
                    // A launch failure is only printed, and the callback is not called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                LogKt.logDebug("", () -> "getGoogleApiClient onError " + error);
                callback.onError(error);
            }
        });
    }

    public void signOut(FragmentActivity activity, final IAccount.Callback<String, String> callback) {
        signOut(activity, false, callback);
    }

    public void revokeAccess(FragmentActivity activity, final IAccount.Callback<String, String> callback) {
        signOut(activity, true, callback);
    }

    /**
     * revoke chooses revokeAccess over signOut; both use one result mapping, where success gives
     * "ok", canceled gives C010000 and anything else gives C040001.
     */
    private void signOut(FragmentActivity activity, final boolean revoke, final IAccount.Callback<String, String> callback) {
        if (callback == null) {
            return;
        }
        mActivityRef = new WeakReference<>(activity);
        final FragmentActivity fa = mActivityRef.get();
        getGoogleApiClient(activity, new IAccount.Callback<String, String>() {
            @Override
            public void onSuccess(String result) {
                if (fa == null || mGoogleApiClient == null) {
                    LogKt.logDebug("", () -> "getGoogleApiClient onSuccess [inner handle error]");
                    callback.onError("C020004");
                    return;
                }
                ResultCallback<Status> resultCallback = new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (status.isSuccess()) {
                            callback.onSuccess("ok");
                        } else if (status.isCanceled()) {
                            callback.onError("C010000");
                        } else {
                            callback.onError("C040001");
                        }
                    }
                };
                if (!revoke) {
                    Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(resultCallback);
                } else {
                    Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(resultCallback);
                }
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * getAuthCode must run first; otherwise the callback is null and the result is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCallback == null) {
            LogKt.logDebug("", () -> "GoogleHelper onActivityResult callback is null");
            return;
        }
        if (requestCode == RC_GET_AUTH_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A null parse result gives C040002.
            if (result == null) {
                mCallback.onError("C040002");
                LogKt.logAssert(() -> "google sign in result -->error{result is null}");
                return;
            }
            LogKt.logDebug("", () -> "onActivityResult:GET_AUTH_CODE:success:" + result.isSuccess());

            GoogleSignInAccount acc = result.getSignInAccount();
            Status status = result.getStatus();
            // On success the whole account is returned, so the caller reads the server auth code
            // and the ID token from it.
            if (result.isSuccess() && acc != null) {
                String authCode = acc.getServerAuthCode();
                String tokenId = acc.getIdToken();
                String uid = acc.getId();
                // Credentials are masked so they do not end up in the log
                LogKt.logDebug("", () -> "Auth code " + (authCode == null ? null : "***")
                        + "\ntokenId:" + (tokenId == null ? null : "***") + "\nUID:" + uid);
                mCallback.onSuccess(acc);
            } else if (status != null) {
                int code = status.getStatusCode();
                LogKt.logDebug("", () -> "onActivityResult Google code：" + code);
                // A cancelled sign-in maps to C010000 and any other status to C040002, as does a
                // failed result with no status.
                if (code == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    mCallback.onError("C010000");
                } else {
                    mCallback.onError("C040002");
                }
            } else {
                mCallback.onError("C040002");
            }
        }
    }
}
