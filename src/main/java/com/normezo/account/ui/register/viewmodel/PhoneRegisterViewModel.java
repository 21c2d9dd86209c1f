/*
 * Drives a phone-number registration screen through four request pipelines, each built from an
 * input MutableLiveData and a Transformations.switchMap that turns every posted input into a fresh
 * result LiveData. sendCode posts a PhoneNumber that triggers a user-name status check.
 * verifySmsCode posts a PhoneCodeRequest that the PhoneCodeVerifier checks. register posts a
 * RegisterForm that creates the account, and a LoginInfoWithCountry set on loginInfoTrigger starts
 * the automatic login. The UI observes the matching result LiveData, and a pipeline only runs
 * while its result has an active observer.
 */
package com.normezo.account.ui.register.viewmodel;

import android.app.Application;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.normezo.passport.AccountManager;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.SmsCode;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import unnamed.LogKt;
import unnamed.LoginInfoWithCountry;
import unnamed.PhoneCodeCallback;
import unnamed.PhoneCodeRequest;
import unnamed.PhoneCodeVerifier;
import unnamed.PhoneNumber;
import unnamed.PhoneRegisterCallback;
import unnamed.PhoneRegisterCallback2;
import kotlin.Pair;
import unnamed.RegisterForm;
import unnamed.AccountResource;
import unnamed.TextHelpers;

public final class PhoneRegisterViewModel extends ViewModel {

    /**
     * Only the SMS-code pipeline delegates work to this object; the other three null-check it and
     * then call AccountManager directly.
     */
    public final PhoneCodeVerifier phoneAccountRepo;

    public final Application application;

    /**
     * Exposed through getLoginInfoTrigger so a caller can set it, for example after registerResult
     * succeeds; each value set starts one auto-login request.
     */
    public final MutableLiveData<LoginInfoWithCountry> loginInfoTrigger;

    public final MutableLiveData<PhoneCodeRequest> smsCodeRequest;
    public MutableLiveData<PhoneNumber> sendCodeForm;
    public final MutableLiveData<RegisterForm> registerForm;
    public final MutableLiveData<SmsCode> smsCode;
    public LiveData<AccountResource<Pair<Boolean, String>>> checkStatusResult;
    public final LiveData<AccountResource<SmsCode>> smsCodeResult;
    public final LiveData<AccountResource<LoginInfo>> registerResult;
    public LiveData<AccountResource<LoginToken>> autoLoginResult;

    /**
     * All input LiveData must be created before the switchMap calls below, because switchMap
     * attaches to its source at once and a null source would fail.
     */
    public PhoneRegisterViewModel(Application application, PhoneCodeVerifier phoneAccountRepo) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(phoneAccountRepo, "phoneAccountRepo");
        this.application = application;
        this.phoneAccountRepo = phoneAccountRepo;
        this.loginInfoTrigger = new MutableLiveData<>();

        this.smsCodeRequest = new MutableLiveData<>();
        this.sendCodeForm = new MutableLiveData<>();
        this.registerForm = new MutableLiveData<>();
        this.smsCode = new MutableLiveData<>();
        // switchMap drops the previous inner LiveData whenever a new PhoneNumber arrives, so only
        // the latest status check reaches checkStatusResult.
        LiveData<AccountResource<Pair<Boolean, String>>> switchMap = Transformations.switchMap(sendCodeForm, new Function1<PhoneNumber, LiveData<AccountResource<Pair<Boolean, String>>>>() {
            @Override
            public final LiveData<AccountResource<Pair<Boolean, String>>> invoke(PhoneNumber form) {
                PhoneCodeVerifier repo = phoneAccountRepo;
                Application application = PhoneRegisterViewModel.this.application;
                PhoneNumber it = form;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                String phoneNum = it.number;
                String areaCode = it.areaCode;
                String countryCode = it.countryCode;
                Objects.requireNonNull(repo);
                Intrinsics.checkNotNullParameter(application, "context");
                Intrinsics.checkNotNullParameter(it, "sendCodeForm");
                LogKt.logVerboseFormatted("PhoneAccount", "手机注册发送验证码...");
                // A new LiveData is made for every request, so a late callback from an older
                // request writes to a LiveData that is no longer observed.
                MutableLiveData<AccountResource<Pair<Boolean, String>>> data = new MutableLiveData<>();
                // data gets an initial post through TextHelpers before the network call starts;
                // PhoneCodeCallback holds the same data and fills it in later.
                TextHelpers.postResult(0, null, null, 6, data);
                // The user name is the plain string join of area code and number, for example "44"
                // and "7000" give "447000", and the country code travels separately.
                AccountManager.getDefault(application).checkUserNameStatus(areaCode + phoneNum, countryCode, new PhoneCodeCallback(data));

                return data;

            }


        });
        Intrinsics.checkNotNullExpressionValue(switchMap, "Transformations.switchMa…pplication, it)\n        }");
        this.checkStatusResult = switchMap;
        LiveData<AccountResource<SmsCode>> switchMap2 = Transformations.switchMap(smsCodeRequest, new Function1<PhoneCodeRequest, LiveData<AccountResource<SmsCode>>>() {
            @Override
            public final LiveData<AccountResource<SmsCode>> invoke(PhoneCodeRequest it) {
                // The whole request, including building its result LiveData, is left to the
                // repository.
                return phoneAccountRepo.verifyCode(application, it.phoneNumber, it.areaCode, it.code, it.codeType);
            }
        });
        Intrinsics.checkNotNullExpressionValue(switchMap2, "Transformations.switchMa…e, it.codeType)\n        }");
        this.smsCodeResult = switchMap2;
        LiveData<AccountResource<LoginInfo>> switchMap3 = Transformations.switchMap(registerForm, new Function1<RegisterForm, LiveData<AccountResource<LoginInfo>>>() {
            @Override
            public final LiveData<AccountResource<LoginInfo>> invoke(RegisterForm form) {
                PhoneCodeVerifier repo = phoneAccountRepo;
                Application application = PhoneRegisterViewModel.this.application;
                RegisterForm it = form;
                String phoneNum = it.phoneNumber;
                String areaCode = it.areaCode;
                String password = it.password;
                String returnCode = it.returnCode;
                String countryCode = it.countryCode;
                Objects.requireNonNull(repo);
                Intrinsics.checkNotNullParameter(application, "context");
                Intrinsics.checkNotNullParameter(phoneNum, "phoneNum");
                Intrinsics.checkNotNullParameter(areaCode, "areaCode");
                Intrinsics.checkNotNullParameter(password, "password");
                Intrinsics.checkNotNullParameter(returnCode, "returnCode");
                Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                LogKt.logVerboseFormatted("PhoneAccount", "手机注册...");
                MutableLiveData<AccountResource<LoginInfo>> data = new MutableLiveData<>();
                TextHelpers.postResult(0, null, null, 6, data);
                // Here the phone string comes from TextHelpers.concat2 instead of "+", and the
                // first argument is always the empty string.
                AccountManager.getDefault(application).registrations("", TextHelpers.concat2(areaCode, phoneNum), password, returnCode, countryCode, new PhoneRegisterCallback2(data));

                return data;

            }

        });
        Intrinsics.checkNotNullExpressionValue(switchMap3, "Transformations.switchMa…it.countryCode)\n        }");
        this.registerResult = switchMap3;
        LiveData<AccountResource<LoginToken>> switchMap4 = Transformations.switchMap(loginInfoTrigger, new Function1<LoginInfoWithCountry, LiveData<AccountResource<LoginToken>>>() {
            @Override
            public final LiveData<AccountResource<LoginToken>> invoke(LoginInfoWithCountry loginInfoWithCountry) {
                PhoneCodeVerifier repo = phoneAccountRepo;
                Application application = PhoneRegisterViewModel.this.application;
                // The access value from the registration result is passed on as the login code,
                // and it must be non-null or the check below throws.
                String access = loginInfoWithCountry.loginInfo.getAccess();
                Intrinsics.checkNotNullExpressionValue(access, "it.loginInfo.access");
                String countryCode = loginInfoWithCountry.countryCode;
                Objects.requireNonNull(repo);
                Intrinsics.checkNotNullParameter(application, "context");
                Intrinsics.checkNotNullParameter(access, "code");
                Intrinsics.checkNotNullParameter(countryCode, "countryCode");
                LogKt.logVerboseFormatted("PhoneAccount", "手机注册成功自动登录...");
                MutableLiveData<AccountResource<LoginToken>> data = new MutableLiveData<>();
                TextHelpers.postResult(0, null, null, 6, data);
                // The fixed literal and the access code are sent together, and
                // PhoneRegisterCallback fills data with the resulting LoginToken.
                AccountManager.getDefault(application).registerIdV2(application, "normezo_phone", access, countryCode, new PhoneRegisterCallback(data));

                return data;

            }

        });
        Intrinsics.checkNotNullExpressionValue(switchMap4, "Transformations.switchMa…it.countryCode)\n        }");
        this.autoLoginResult = switchMap4;
    }

    public final MutableLiveData<LoginInfoWithCountry> getLoginInfoTrigger() {
        return loginInfoTrigger;
    }

    public final LiveData<AccountResource<LoginToken>> getAutoLoginResult() {
        return autoLoginResult;
    }

    public final LiveData<AccountResource<LoginInfo>> getRegisterResult() {
        return registerResult;
    }

    public final MutableLiveData<PhoneNumber> getSendCodeForm() {
        return sendCodeForm;
    }

    public final LiveData<AccountResource<SmsCode>> getSmsCodeResult() {
        return smsCodeResult;
    }

    public final MutableLiveData<SmsCode> getSmsCode() {
        return smsCode;
    }

    /**
     * Wraps the three parts into a PhoneNumber and feeds checkStatusResult; a null argument throws
     * before anything is posted.
     */
    public final void sendCode(String phoneNumber, String areaCode, String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        this.postSendCodeForm(new PhoneNumber(phoneNumber, areaCode, countryCode));
    }

    public final void postSendCodeForm(PhoneNumber phoneSendCodeForm) {
        Intrinsics.checkNotNullParameter(phoneSendCodeForm, "phoneSendCodeForm");
        // postValue hands the value to the main thread, so it may be called from any thread, but
        // if several posts land before it runs only the last one starts a request.
        this.sendCodeForm.postValue(phoneSendCodeForm);
    }

    public final LiveData<AccountResource<Pair<Boolean, String>>> getCheckStatusResult() {
        return checkStatusResult;
    }

    public final void verifySmsCode(String phoneNumber, String areaCode, String code, String codeType) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(codeType, "codeType");
        // Posting a new request replaces the one being observed through smsCodeResult.
        this.smsCodeRequest.postValue(new PhoneCodeRequest(phoneNumber, areaCode, code, codeType));
    }

    public final void register(String phoneNumber, String areaCode, String password, String returnCode, String countryCode) {
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(areaCode, "areaCode");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(returnCode, "returnCode");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // The five strings are null-checked here and again inside the pipeline before
        // registrations is called.
        this.registerForm.postValue(new RegisterForm(phoneNumber, areaCode, password, returnCode, countryCode));
    }


}
