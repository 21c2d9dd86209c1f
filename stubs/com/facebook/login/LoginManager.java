package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

import unnamed.TokenHolder;

/**
 * Stand-in for the Facebook SDK's login manager (sign-in service, not rebuilt). There is no
 * Facebook here: a login is cancelled at once.
 */
public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<TokenHolder> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<TokenHolder> callback) {
        this.callback = callback;
    }

    public void logIn(Activity activity, Collection<String> permissions) {
        handleResult(Activity.RESULT_CANCELED, null, callback);
    }

    public void logOut() {
    }

    public boolean handleResult(int resultCode, Intent data, FacebookCallback<TokenHolder> callback) {
        if (callback != null) {
            callback.onCancel();
        }
        return true;
    }
}
