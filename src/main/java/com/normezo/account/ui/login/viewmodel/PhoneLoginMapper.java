/*
 * Turns each submitted phone login form into a new LiveData that tracks one sign-in attempt. It
 * marks that LiveData as loading, then calls the platform AccountManager login with the area code
 * joined to the number. The PhoneLoginCallback it passes in holds the same LiveData, so each call
 * returns a separate result stream.
 */
package com.normezo.account.ui.login.viewmodel;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.normezo.passport.AccountManager;
import com.normezo.passport.entity.LoginToken;

import java.util.Objects;

import unnamed.LogKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PhoneCodeVerifier;
import unnamed.PhoneLoginCallback;
import unnamed.PhoneLoginForm;
import unnamed.AccountResource;
import unnamed.TextHelpers;

public final class PhoneLoginMapper<I, O> implements Function1<PhoneLoginForm, LiveData<AccountResource<LoginToken>>> {

    public final PhoneCodeVerifier phoneAccountRepo;
    public final Application application;

    public PhoneLoginMapper(PhoneCodeVerifier phoneAccountRepo, Application application) {
        this.phoneAccountRepo = phoneAccountRepo;
        this.application = application;
    }

    @Override
    public final LiveData<AccountResource<LoginToken>> invoke(PhoneLoginForm form) {
        PhoneCodeVerifier repo = phoneAccountRepo;
        Application context = application;
        // Null checks on the form, repository and context run before any logging or network work.
        Intrinsics.checkNotNullExpressionValue(form, "form");
        Objects.requireNonNull(repo);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(form, "loginForm");
        LogKt.logVerboseFormatted("PhoneAccount", "手机登录...");
        MutableLiveData<AccountResource<LoginToken>> data = new MutableLiveData<>();
        // The loading state is set before the login call, so it is already in place when the
        // callback posts a result.
        TextHelpers.setLoading(0, null, null, 6, data);
        // The account string is areaCode followed directly by telNumber; for example, "86" and
        // "1234" give "861234".
        AccountManager.getDefault(context).login(form.areaCode + form.telNumber, form.password, form.country, false, new PhoneLoginCallback(data));
        return data;
    }
}
