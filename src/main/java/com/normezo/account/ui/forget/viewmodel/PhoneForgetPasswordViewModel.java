/*
 * Runs the three network steps of a phone password reset: requesting an SMS code, verifying it,
 * and setting the new password. Each step is fed by posting a request object into its own input
 * LiveData. Transformations.switchMap turns each posted value into a fresh request LiveData, so
 * observers of a result only see the latest request. No request starts until something observes
 * the matching result LiveData. The request calls go to AccountManager or to the injected
 * verifier.
 */
package com.normezo.account.ui.forget.viewmodel;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.passport.AccountManager;
import com.normezo.passport.entity.SmsCode;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

import unnamed.ForgetPwdCodeCallback;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LogKt;
import unnamed.PhoneCodeRequest;
import unnamed.PhoneCodeVerifier;
import unnamed.PhoneNumber;
import unnamed.PhonePasswordResetCallback;
import unnamed.ResetPasswordRequest;
import unnamed.AccountResource;
import unnamed.TextHelpers;

public final class PhoneForgetPasswordViewModel extends ViewModel {
    @NotNull
    public final Application application;
    @NotNull
    public final PhoneCodeVerifier repo;
    @NotNull
    public final MutableLiveData<PhoneNumber> forgetParams;
    @NotNull
    public final MutableLiveData<PhoneCodeRequest> verifyCodeParams;
    /**
     * A plain holder exposed through getSmsCodeData. The switchMap chains in this class do not
     * read it.
     */
    @NotNull
    public final MutableLiveData<SmsCode> smsCodeData;
    @NotNull
    public final MutableLiveData<ResetPasswordRequest> resetPasswordParams;
    /**
     * Emits the outcome of the code request that belongs to the newest value of forgetParams.
     */
    @NotNull
    public LiveData<AccountResource<String>> forgetPwdResult;
    @NotNull
    public final LiveData<AccountResource<SmsCode>> smsCodeResult;
    @NotNull
    public final LiveData<AccountResource<String>> changePwdResult;

    /**
     * The input LiveData objects are created before the switchMap calls, because each
     * transformation needs its source to already exist.
     */
    public PhoneForgetPasswordViewModel(@NotNull Application application, @NotNull PhoneCodeVerifier repo) {
        super();
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.application = application;
        this.repo = repo;
        this.forgetParams = new MutableLiveData<>();
        this.verifyCodeParams = new MutableLiveData<>();
        this.smsCodeData = new MutableLiveData<>();
        this.resetPasswordParams = new MutableLiveData<>();
        LiveData forgetPwdLiveData = Transformations.switchMap(this.forgetParams, new Function1<PhoneNumber, LiveData<AccountResource<String>>>() {
            @Override
            public final LiveData<AccountResource<String>> invoke(PhoneNumber it) {
                PhoneCodeVerifier repository = PhoneForgetPasswordViewModel.getRepo(PhoneForgetPasswordViewModel.this);
                Application context = PhoneForgetPasswordViewModel.getApplication(PhoneForgetPasswordViewModel.this);
                Intrinsics.checkNotNullExpressionValue(it, "it");
                Objects.requireNonNull(repository);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(it, "forgetPwdParams");
                LogKt.logVerboseFormatted("PhoneAccount","手机找回密码求情验证码...");
                // A new LiveData per request, so a result from an older phone number can't reach
                // observers after switchMap moves to the new one.
                MutableLiveData result = new MutableLiveData<>();
                // An initial resource is posted before the request starts. The callback then gets
                // the same LiveData to report into.
                TextHelpers.postResult(0, null, null, 6, result);

                // Only the area code and the number are sent, joined as plain text, for example
                // "44" + "123456" gives "44123456". The country code carried by PhoneNumber is not
                // used here.
                AccountManager.getDefault(context).resetPassword(it.getAreaCode() + it.getNumber(), new ForgetPwdCodeCallback(result));
                return result;
            }
        });
        Intrinsics.checkNotNullExpressionValue(forgetPwdLiveData, "Transformations.switchMa…pplication, it)\n        }");
        this.forgetPwdResult = forgetPwdLiveData;
        LiveData smsCodeLiveData = Transformations.switchMap(this.verifyCodeParams, new Function1<PhoneCodeRequest, LiveData<AccountResource<SmsCode>>>() {
            @Override
            public final LiveData<AccountResource<SmsCode>> invoke(final PhoneCodeRequest it) {
                // Verification is delegated to the verifier, which returns its own LiveData.
                // switchMap forwards whichever one belongs to the newest PhoneCodeRequest.
                return PhoneForgetPasswordViewModel.getRepo(PhoneForgetPasswordViewModel.this).verifyCode(PhoneForgetPasswordViewModel.getApplication(PhoneForgetPasswordViewModel.this), it.getPhoneNumber(), it.getAreaCode(), it.getCode(), it.getCodeType());
            }
        });
        Intrinsics.checkNotNullExpressionValue(smsCodeLiveData, "Transformations.switchMa…e, it.codeType)\n        }");
        this.smsCodeResult = smsCodeLiveData;
        LiveData changePwdLiveData = Transformations.switchMap(this.resetPasswordParams, new Function1<ResetPasswordRequest, LiveData<AccountResource<String>>>() {
            @Override
            public final LiveData<AccountResource<String>> invoke(final ResetPasswordRequest it) {
                PhoneCodeVerifier repository = PhoneForgetPasswordViewModel.getRepo(PhoneForgetPasswordViewModel.this);
                Application context = PhoneForgetPasswordViewModel.getApplication(PhoneForgetPasswordViewModel.this);
                String phoneNum = it.getPhoneNumber();
                String areaCode = it.getAreaCode();
                String password = it.getPassword();
                String returnCode = it.getSmsCode();
                Objects.requireNonNull(repository);
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(phoneNum, "phoneNum");
                Intrinsics.checkNotNullParameter(areaCode, "areaCode");
                Intrinsics.checkNotNullParameter(password, "password");
                Intrinsics.checkNotNullParameter(returnCode, "returnCode");
                LogKt.logVerboseFormatted("PhoneAccount","手机重置密码...");
                MutableLiveData<AccountResource<String>> result= new MutableLiveData<>();
                // As in the code-request chain, an initial resource goes out first and the
                // callback reports into the same LiveData.
                TextHelpers.postResult(0, null, null, 6, result);
                // The SMS code is passed as the last argument, after the callback, and the phone
                // number is built from the area code and the number by TextHelpers.concat2.
                AccountManager.getDefault(context).changePassword(TextHelpers.concat2(areaCode, phoneNum), password, new PhonePasswordResetCallback(result), returnCode);
                return result;
            }
        });
        Intrinsics.checkNotNullExpressionValue(changePwdLiveData, "Transformations.switchMa…, it.inputCode)\n        }");
        this.changePwdResult = changePwdLiveData;
    }

    public final LiveData<AccountResource<SmsCode>> getSmsCodeResult() {
        return this.smsCodeResult;
    }

    public final MutableLiveData<PhoneNumber> getForgetParams() {
        return this.forgetParams;
    }

    @NotNull
    public final MutableLiveData<SmsCode> getSmsCodeData() {
        return this.smsCodeData;
    }

    @NotNull
    public final LiveData<AccountResource<String>> getChangePwdResult() {
        return this.changePwdResult;
    }

    @NotNull
    public final LiveData<AccountResource<String>> getForgetPwdResult() {
        return this.forgetPwdResult;
    }

    /**
     * Entry point for the first step. The three strings are wrapped into a PhoneNumber and sent
     * through postForgetParams.
     */
    public final void requestForgetPwdCode(@NotNull String phoneNumber, @NotNull String areaCode, @NotNull String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.postForgetParams(new PhoneNumber(phoneNumber, areaCode, countryCode));
    }

    public final void verifySmsCode(@NotNull String phoneNumber, @NotNull String areaCode, @NotNull String code, @NotNull String codeType) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        // postValue may be called from any thread. If several values are posted before the main
        // thread runs, only the last one starts a verification.
        this.verifyCodeParams.postValue(new PhoneCodeRequest(phoneNumber, areaCode, code, codeType));
    }

    public final void postForgetParams(PhoneNumber phoneBaseForm) {
        Intrinsics.checkNotNullParameter(phoneBaseForm, "phoneBaseForm");
        this.forgetParams.postValue(phoneBaseForm);
    }

    /**
     * Triggers the last step. The result arrives on changePwdResult, and only if something
     * observes it.
     */
    public final void changePassword2(@NotNull String phoneNumber, @NotNull String areaCode, @NotNull String smsCode, @NotNull String password) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(smsCode, "smsCode");
        Intrinsics.checkNotNullParameter(password, "password");
        this.resetPasswordParams.postValue(new ResetPasswordRequest(phoneNumber, areaCode, smsCode, password));
    }

    /**
     * Static accessors that the anonymous transformation functions use to reach the view model's
     * fields.
     */
    @NotNull
    public static final Application getApplication(PhoneForgetPasswordViewModel $this) {
        return $this.application;
    }

    @NotNull
    public static final PhoneCodeVerifier getRepo(PhoneForgetPasswordViewModel $this) {
        return $this.repo;
    }
}
