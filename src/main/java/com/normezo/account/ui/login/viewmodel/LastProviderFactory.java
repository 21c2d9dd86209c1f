/*
 * Wraps the name of the last used login provider in a new LiveData, reading it from the account
 * preferences that LoginStore caches.
 */
package com.normezo.account.ui.login.viewmodel;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Lambda;
import unnamed.LoginStore;
import kotlin.jvm.functions.Function0;
import unnamed.TimeUtils;

/**
 * 读取上次使用的登录方式
 */
public final class LastProviderFactory extends Lambda<MutableLiveData<String>> implements Function0<MutableLiveData<String>> {

    public static final LastProviderFactory INSTANCE = new LastProviderFactory();

    public LastProviderFactory() {
        super(0);
    }

    @Override
    public final MutableLiveData<String> invoke() {
        MutableLiveData<String> data = new MutableLiveData<>();

        SharedPreferences prefs = LoginStore.prefs;
        // Preferences are created once and stored in the shared LoginStore field, so later calls
        // reuse them.
        if (prefs == null) {
            prefs = TimeUtils.getAccountProvider().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        // An empty string means no provider has been saved yet.
        data.setValue(prefs.getString("last_login_provider",""));

        return data;
    }
}
