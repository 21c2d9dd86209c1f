package com.normezo.account.ui;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginToken;

import healthserver.HealthDataServer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HostConfig;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.Resource3;
import watchserver.WatchServer;

/** The account logged in on another phone: opening the app here shows "logged in elsewhere". */
@RunWith(RobolectricTestRunner.class)
public class MutexLoginActivityTest {
    private static final String PHONE = "13800000051";
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    private HealthDataServer health;
    private WatchServer watches;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        health = new HealthDataServer();
        HostConfig.setCurrentHost(health.baseUrl());
        watches = new WatchServer();
        AppConstants.HOST_REL = WatchServer.HOST;
        appDefault.setUserid("u51");
        appDefault.setUserkey("k51");
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode(PHONE, "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != Resource3.LOADING);
        register.verifySmsCode(PHONE, "+86", local.server.lastCodeSentTo("+86" + PHONE), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != Resource3.LOADING).data.getCode();
        register.register(PHONE, "+86", "secret123", checked, "CN");
        await(register.getRegisterResult(), r -> r.status != Resource3.LOADING);
        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(app).create(PhoneLoginViewModel.class);
        login.submitForm(PHONE, "secret123", "CN", "+86");
        LoginToken token = await(login.getLoginTokenLiveData(), r -> r.status != Resource3.LOADING).data;
        AtomicReference<RegisterState> state = new AtomicReference<>();
        LoginFlowManager.loginAsync(state::set);
        await(s -> true, state::get);
        LoginManager.updateTokenInfo(token);
    }

    @After
    public void stopServers() {
        health.stop();
        watches.stop();
    }

    /** The same account logs in with its password on another phone. */
    private void loginElsewhere() throws Exception {
        HttpURLConnection password = (HttpURLConnection) new URL(local.server.baseUrl() + "registrations/%2B86" + PHONE
                + "/tokens?password=secret123").openConnection();
        password.setRequestMethod("POST");
        password.setInstanceFollowRedirects(false);
        String access = password.getHeaderField("Location").replaceAll(".*[?&]access=([^&]*).*", "$1");
        HttpURLConnection login = (HttpURLConnection) new URL(local.server.baseUrl() + "v2/client/login?third_name=normezo_phone&code="
                + access).openConnection();
        login.setRequestMethod("POST");
        assertEquals(200, login.getResponseCode());
    }

    private Intent next(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loginElsewhereShowsTheMutexScreenWhichLogsOut() throws Exception {
        long before = System.currentTimeMillis() / 1000 * 1000;
        loginElsewhere();

        Robolectric.buildActivity(HomeActivity_.class).setup();
        Intent mutex = next(MutexLoginActivity.class);
        assertTrue(mutex.getLongExtra("MUTEX_TIME", 0) >= before);

        MutexLoginActivity screen = Robolectric.buildActivity(MutexLoginActivity.class, mutex).setup().get();
        screen.findViewById(R.id.mutex_login_logout).performClick();
        next(SplashActivity_.class);
        assertFalse(LoginManager.isLogin2());
    }
}
