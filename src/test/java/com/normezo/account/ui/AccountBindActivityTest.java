package com.normezo.account.ui;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.api.AccountApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginToken;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import healthserver.HealthDataServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AccountBindInfo;
import unnamed.HostConfig;
import unnamed.LoginFlowManager;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.Resource3;

/** Account and security: the accounts bound to the login, binding a third party's and changing the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();
    private HealthDataServer health;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        new AppDefault().setPrivacyPolicy(true);
        MyApplication.getInstance().initSDK();
        health = new HealthDataServer();
        HostConfig.setCurrentHost(health.baseUrl());
        PhoneRegisterViewModel register = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);
        register.sendCode("13800000041", "+86", "CN");
        await(register.getCheckStatusResult(), r -> r.status != Resource3.LOADING);
        register.verifySmsCode("13800000041", "+86", local.server.lastCodeSentTo("+8613800000041"), "register");
        String checked = await(register.getSmsCodeResult(), r -> r.status != Resource3.LOADING).data.getCode();
        register.register("13800000041", "+86", "secret123", checked, "CN");
        await(register.getRegisterResult(), r -> r.status != Resource3.LOADING);
        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(app).create(PhoneLoginViewModel.class);
        login.submitForm("13800000041", "secret123", "CN", "+86");
        LoginToken token = await(login.getLoginTokenLiveData(), r -> r.status != Resource3.LOADING).data;
        AtomicReference<RegisterState> state = new AtomicReference<>();
        LoginFlowManager.loginAsync(state::set);
        await(s -> true, state::get);
        LoginManager.updateTokenInfo(token);
    }

    @After
    public void stopAppServer() {
        health.stop();
    }

    /** Opens account and security as the app's account API does, with the accounts bound now. */
    private AccountBindActivity open() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new AccountApiImpl().navigateToAccountBinding(host);
        Intent intent = await(i -> true, () -> shadowOf(app).peekNextStartedActivity());
        shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AccountBindActivity.class, intent).setup().get();
    }

    @Test
    public void bindsAThirdPartyAccountAndOpensThePhoneChange() throws Exception {
        AccountBindActivity screen = open();
        assertEquals("+8613800000041", ((AccountBindInfo) screen.getIntent().getSerializableExtra("account_info"))
                .accounts.get("normezo_phone"));

        // WeChat is not installed on this phone
        screen.findViewById(R.id.account_bind_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.account_ui_account_bind_failed), ShadowToast.getTextOfLatestToast());

        XiaomiOAuthFuture.setNextResult(new XiaomiOAuthResults("mi-user-9", null, 0, null));
        screen.findViewById(R.id.account_bind_mi).performClick();
        await(done -> done, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return screen.isFinishing();
        });
        AccountBindActivity again = open();
        assertEquals("mi-user-9", ((AccountBindInfo) again.getIntent().getSerializableExtra("account_info"))
                .accounts.get("xiaomi"));

        again.findViewById(R.id.account_bind_phone).performClick();
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(2, change.getIntExtra("bindType", 0));
    }
}
