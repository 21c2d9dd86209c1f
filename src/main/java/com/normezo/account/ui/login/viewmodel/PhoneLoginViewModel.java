/*
 * Drives a phone login screen. Each submitted form goes into formLiveData, and a switchMap sends
 * it through PhoneLoginMapper to a new result LiveData. Observers of loginTokenLiveData see only
 * the latest attempt, because switchMap drops the previous source when a new form arrives.
 */
package com.normezo.account.ui.login.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.passport.entity.LoginToken;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PhoneLoginForm;
import unnamed.PhoneCodeVerifier;
import unnamed.AccountResource;

public final class PhoneLoginViewModel extends ViewModel {

    public final MutableLiveData<PhoneLoginForm> formLiveData;
    /**
     * Gives values only while observed, because the switchMap source starts only when there is an
     * active observer.
     */
    public LiveData<AccountResource<LoginToken>> loginTokenLiveData;

    public final LiveData<AccountResource<LoginToken>> getLoginTokenLiveData() {
        return loginTokenLiveData;
    }

    public final void submitForm(String telNumber, String password, String country, String areaCode) {
        Intrinsics.checkNotNullParameter(telNumber, "telNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        // postValue delivers the form on the main thread, so callers may use any thread; if
        // several posts arrive before delivery, only the last form is kept.
        formLiveData.postValue(new PhoneLoginForm(telNumber, password, country, areaCode));
    }

    public PhoneLoginViewModel(Application application, PhoneCodeVerifier phoneAccountRepo) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(phoneAccountRepo, "phoneAccountRepo");
        this.formLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
        // The mapping is attached in the constructor, so a form submitted before anyone observes
        // is kept as the latest value and mapped once observation starts.
        LiveData<AccountResource<LoginToken>> switchMap = Transformations.switchMap(formLiveData, new PhoneLoginMapper<>(phoneAccountRepo,application));
        Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMa…hone(application, form) }");
        this.loginTokenLiveData = switchMap;
    }
}
