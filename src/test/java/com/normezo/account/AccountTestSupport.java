package com.normezo.account;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;

import healthserver.HealthDataServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import unnamed.HostConfig;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.AccountResource;
import watchserver.WatchServer;

/**
 * The steps the account tests share: consent, the app's server, and a phone account registered and
 * logged in. A test that extends it runs with the account server stand-in, consent given and the
 * app's server up.
 */
public abstract class AccountTestSupport {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    protected HealthDataServer health;
    protected WatchServer watches;

    /** The privacy consent, as the launcher takes it; the app's server answers the login's user info. */
    @Before
    public void consentGivenWithAppServer() throws Exception {
        consentGiven();
        health = startAppServer();
    }

    @After
    public void stopServers() {
        health.stop();
        if (watches != null) {
            watches.stop();
        }
    }

    /** The watch server stand-in up, the app's user set, then a phone account registered and logged in. */
    protected void loggedInWithWatches(String phone, String userId, String userKey) throws Exception {
        watches = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        AppDefault appDefault = new AppDefault();
        appDefault.setUserid(userId);
        appDefault.setUserkey(userKey);
        registeredAndLoggedIn(local, phone);
    }

    /** The same account logs in with its password on another phone. */
    protected void loginElsewhere(String phone) throws Exception {
        HttpURLConnection password = (HttpURLConnection) new URL(local.server.baseUrl() + "registrations/%2B86" + phone
                + "/tokens?password=secret123").openConnection();
        password.setRequestMethod("POST");
        password.setInstanceFollowRedirects(false);
        String access = password.getHeaderField("Location").replaceAll(".*[?&]access=([^&]*).*", "$1");
        HttpURLConnection login = (HttpURLConnection) new URL(local.server.baseUrl() + "v2/client/login?third_name=normezo_phone&code="
                + access).openConnection();
        login.setRequestMethod("POST");
        assertEquals(200, login.getResponseCode());
    }

    /** The next screen of that type that the app starts, once the servers' answers have come in. */
    protected static Intent nextStarted(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The privacy consent, as the launcher takes it: the app starts its SDKs and the account module. */
    public static void consentGiven() {
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
    }

    /** The app's server, which the login pipeline asks for the user's info, run on this machine. */
    public static HealthDataServer startAppServer() throws IOException {
        HealthDataServer health = new HealthDataServer();
        HostConfig.setCurrentHost(health.baseUrl());
        return health;
    }

    /** Registers the phone number as the register screen does it: ask for a code, check it, register. */
    public static AccountResource<LoginInfo> registerPhone(LocalAccountServer local, String phone, String password)
            throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode(phone, "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != AccountResource.LOADING);
        register.verifySmsCode(phone, "+86", local.server.lastCodeSentTo("+86" + phone), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != AccountResource.LOADING).data.getCode();
        register.register(phone, "+86", password, checked, "CN");
        return await(register.getRegisterResult(), r -> r.status != AccountResource.LOADING);
    }

    /** The phone number and password submitted as the login screen does it; the token's answer. */
    public static AccountResource<LoginToken> loginPhone(String phone, String password) throws InterruptedException {
        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(RuntimeEnvironment.getApplication())
                .create(PhoneLoginViewModel.class);
        login.submitForm(phone, password, "CN", "+86");
        return await(login.getLoginTokenLiveData(), r -> r.status != AccountResource.LOADING);
    }

    /** The login pipeline run for the phone's token, then the token kept; the pipeline's state. */
    public static RegisterState completeLogin(LoginToken token) throws InterruptedException {
        AtomicReference<RegisterState> state = new AtomicReference<>();
        LoginFlowManager.loginAsync(state::set);
        RegisterState done = await(s -> true, state::get);
        LoginManager.updateTokenInfo(token);
        return done;
    }

    /** A phone account registered and logged in with the password "secret123", as the login screen does it. */
    public static void registeredAndLoggedIn(LocalAccountServer local, String phone) throws InterruptedException {
        registerPhone(local, phone, "secret123");
        completeLogin(loginPhone(phone, "secret123").data);
    }
}
