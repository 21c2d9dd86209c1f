package com.normezo.account.ui.login;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.Keeper;
import com.normezo.passport.LocalAccountServer;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;

import healthserver.HealthDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HostConfig;
import unnamed.LoginManager;
import unnamed.Resource3;

/** A registered phone number logs in from the login screen; the login is kept and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityPhoneTest {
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
    public void phoneNumberAndPasswordLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode("13800000002", "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != Resource3.LOADING);
        register.verifySmsCode("13800000002", "+86", local.server.lastCodeSentTo("+8613800000002"), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != Resource3.LOADING).data.getCode();
        register.register("13800000002", "+86", "secret123", checked, "CN");
        assertEquals(Resource3.SUCCESS, await(register.getRegisterResult(), r -> r.status != Resource3.LOADING).status);
        Keeper.clearToken(app);

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000002");
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret123");
        screen.findViewById(R.id.tv_login).performClick();

        await(done -> done, () -> LoginManager.isLogin2() && LoginManager.isLoginComplete());
        // the account's phone is bound, so the login goes on to the launcher, which routes to the app
        await(done -> done, screen::isFinishing);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());
    }
}
