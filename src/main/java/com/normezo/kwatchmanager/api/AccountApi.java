/*
 * Declares the account operations the SDK relies on: login state and forced logout, token and
 * auth-code retrieval, agreement checks, experience-version switching, and navigation to the
 * account, phone and login screens. Lookups that can fail report back through callbacks instead of
 * return values, while state and configuration reads return directly.
 */
package com.normezo.kwatchmanager.api;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.normezo.kwatchmanager.account.GetAuthCodeCallback;
import com.normezo.kwatchmanager.account.constants.AgreementType;
import com.normezo.kwatchmanager.account.constants.LoginState;
import com.normezo.kwatchmanager.entity.LoginAccountInfo;

import unnamed.ConfigHandle;
import unnamed.ExperienceVersion;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface AccountApi {

    /**
     * Carries either an error message or a result of type T back from getNormezoToken (a String)
     * or getLoginAccountInfo (a LoginAccountInfo).
     */
    public interface GetAccountInfoCallback<T> {
        void onError(String message);

        void onSuccess(T t);
    }

    /**
     * The callback takes no argument and returns Unit, so it carries no result value back to the
     * caller.
     */
    void checkAgreementUpdate(AppCompatActivity appCompatActivity, Function0<Unit> callback);

    void forceLogout();

    LoginState getAccountState();

    void getAuthCode(GetAuthCodeCallback getAuthCodeCallback);

    ConfigHandle getCurrentLoginInfo();

    String getCurrentLoginInfoString();

    ExperienceVersion getExperienceVersion();

    String getHttpDnsUrlBySrc(String src);

    void getNormezoToken(GetAccountInfoCallback<String> getAccountInfoCallback);

    void getLoginAccountInfo(GetAccountInfoCallback<LoginAccountInfo> getAccountInfoCallback);

    void handleTokenError(String message, long time);

    boolean isProductEnv();

    void navigateToAccountBinding(Context context);

    void navigateToAgreement(Context context, AgreementType agreementType);

    void navigateToBindPhone(Context context);

    void navigateToChangePhone(Context context);

    void navigateToLoginPage(Context context);

    /**
     * The callback is handed an ExperienceVersion, the same type that getExperienceVersion
     * returns.
     */
    void updateExperienceState(boolean enabled, Function1<? super ExperienceVersion, Unit> callback);
}
