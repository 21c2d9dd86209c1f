package com.normezo.kwatchmanager.api;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginToken;

import healthserver.HealthDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.HostConfig;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.Resource3;

/** The app's forced logout (changing the account) drops the login and goes back to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    private HealthDataServer health;

    /**
     * The privacy consent, as the launcher takes it: the app starts its SDKs and the account module.
     * The app's server, which the login pipeline asks for the user's info, runs on this machine.
     */
    @Before
    public void consentGiven() throws Exception {
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        health = new HealthDataServer();
        HostConfig.setCurrentHost(health.baseUrl());
    }

    @After
    public void stopAppServer() {
        health.stop();
    }

    @Test
    public void forcedLogoutDropsTheLoginAndReturnsToTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode("13800000005", "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != Resource3.LOADING);
        register.verifySmsCode("13800000005", "+86", local.server.lastCodeSentTo("+8613800000005"), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != Resource3.LOADING).data.getCode();
        register.register("13800000005", "+86", "secret123", checked, "CN");
        assertEquals(Resource3.SUCCESS, await(register.getRegisterResult(), r -> r.status != Resource3.LOADING).status);
        // logged in as the login screen does it: the phone's token, then the login pipeline
        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(app).create(PhoneLoginViewModel.class);
        login.submitForm("13800000005", "secret123", "CN", "+86");
        LoginToken token = await(login.getLoginTokenLiveData(), r -> r.status != Resource3.LOADING).data;
        AtomicReference<RegisterState> state = new AtomicReference<>();
        LoginFlowManager.loginAsync(state::set);
        assertTrue(await(s -> true, state::get) instanceof RegisterState.Success);
        LoginManager.updateTokenInfo(token);

        new AccountApiImpl().forceLogout();

        assertFalse(LoginManager.isLogin2());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());
    }
}
