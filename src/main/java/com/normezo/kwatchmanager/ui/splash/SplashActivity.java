package com.normezo.kwatchmanager.ui.splash;

import android.view.View;

import com.normezo.kwatchmanager.HollywoodApi;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.account.constants.LoginState;
import com.normezo.kwatchmanager.base.ThemedActivity;
import com.normezo.kwatchmanager.components.AccountDelegateImp;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.entities.HMAccountInfo;
import com.normezo.kwatchmanager.network.request.NormezoLoginParams;
import com.normezo.kwatchmanager.network.response.NormeZoLoginResult;
import com.normezo.kwatchmanager.ui.adapter.OnAuthCodeCallback;
import com.normezo.kwatchmanager.ui.adapter.OnHMAccountInfoCallback;
import com.normezo.kwatchmanager.ui.scan.ScanActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.kwatchmanager.utils.Logger;
import com.normezo.kwatchmanager.utils.PromptUtil;
import com.normezo.kwatchmanager.utils.UserDefault;
import com.normezo.kwatchmanager.view.KotlinTransfer;
import com.normezo.passport.entity.Entity;

import io.reactivex.functions.Consumer;
import unnamed.TextHelpers;

/**
 * The launcher, and the page that the account module returns to after each login and logout.
 * It asks for the privacy consent once, starts the SDKs after it, and routes: a logged-out user
 * to the account's login page, a logged-in one (a kept session too) to the app server's session
 * first, then to the home page, or to the scan page when the account has no watch yet.
 */
public class SplashActivity extends ThemedActivity {

    public View consentView;

    public void afterViews() {
        if (new AppDefault().isPrivacyPolicy()) {
            goNext();
        } else {
            consentView.setVisibility(View.VISIBLE);
        }
    }

    public void agree() {
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        goNext();
    }

    public void disagree() {
        finish();
    }

    private void goNext() {
        KotlinTransfer transfer = MyApplication.getInstance().getKotlinTransfer();
        AppDefault appDefault = new AppDefault();
        if (HollywoodApi.INSTANCE.getAccountApi().getAccountState() == LoginState.NotLogin) {
            // The app server's session ends with the account's.
            appDefault.setUserid("");
            appDefault.setUserkey("");
            transfer.navigateNextPage(this);
            finish();
        } else {
            // A kept session too, as after a first login: the app server's answer tells whether
            // the account has a watch yet.
            loginAppServer(transfer);
        }
    }

    /**
     * Trades the account's auth code and phone for the app server's user id and key. The auth code
     * comes first: the account server's refusal of it (such as a login elsewhere) goes on through
     * KotlinTransfer to the screen that handles it.
     */
    private void loginAppServer(final KotlinTransfer transfer) {
        transfer.getAuthCode(new OnAuthCodeCallback() {
            @Override
            public void authCodeCallback(final String authCode) {
                transfer.getLoginInfo(new HMAccountInfo(), new OnHMAccountInfoCallback() {
                    @Override
                    public void hmAccountInfoCallback(HMAccountInfo info) {
                        add(TextHelpers.applyThreadTransform(MyApplication.getInstance().getNetworkClient()
                                .socketRequest(NormeZoLoginResult.class, new NormezoLoginParams(authCode, info.phone)))
                                .subscribe(new Consumer<NormeZoLoginResult>() {
                                    @Override
                                    public void accept(NormeZoLoginResult result) throws Exception {
                                        onAppServerLogin(transfer, result);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        Logger.e(throwable);
                                        loginFailed();
                                    }
                                }));
                    }

                    @Override
                    public void onError(String msg) {
                        Logger.i("account info error=" + msg);
                        loginFailed();
                    }
                });
            }

            @Override
            public void onError(String msg, Entity entity) {
                Logger.i("authCode error=" + msg);
                // the server's answer is handled by the token error's screen; no answer is a failure here
                if (entity == null) {
                    loginFailed();
                }
            }
        });
    }

    private void onAppServerLogin(KotlinTransfer transfer, NormeZoLoginResult result) {
        if (result.code != 0 || result.result == null) {
            Logger.i("app server login code=" + result.code);
            loginFailed();
            return;
        }
        NormeZoLoginResult.ResultBean user = result.result;
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid(user.userid);
        appDefault.setUserkey(user.userkey);
        UserDefault userDefault = new UserDefault(user.userid);
        userDefault.setEiotToken(user.eiottoken);
        userDefault.setVideoUserid(user.videouserid);
        userDefault.setOnlyUserid(user.onlyuserid);
        userDefault.setPhoneNumber(user.phone);
        // The account's app token, kept again under the user that the app server has now named.
        new AccountDelegateImp().afterLogin();
        if (result.terminalSize == 0) {
            ScanActivity_.intent(this).start();
        } else {
            transfer.navigateNextPage(this);
        }
        finish();
    }

    private void loginFailed() {
        PromptUtil.toast(this, R.string.splash_login_failed);
    }
}
