package com.normezo.account.ui.legal;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.kwatchmanager.base.AppConstants;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.utils.AppDefault;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginToken;

import healthserver.HealthDataServer;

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
import unnamed.LoginStore;
import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.Resource3;
import watchserver.WatchServer;

/** A new user agreement published since the user accepted theirs: home asks to accept it again. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementFragmentTest {
    private static final String PHONE = "13800000061";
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
        appDefault.setUserid("u61");
        appDefault.setUserkey("k61");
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

    @Test
    public void aNewerAgreementIsShownOnHomeAndAcceptedAgain() throws Exception {
        // accepted yesterday: version 1 of the agreement in each language
        LoginStore.getPrefs().edit().putString("update_user_agreement", "{\"items\":[{\"language\":\"zh_CN\",\"version\":1},"
                + "{\"language\":\"en_US\",\"version\":1}],\"time\":" + (System.currentTimeMillis() - 86400000L) + "}").commit();
        health.publishLegalVersion("agreement", "en_US", 2);

        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        UserAgreementFragment dialog = (UserAgreementFragment) await(f -> f instanceof UserAgreementFragment,
                () -> home.getSupportFragmentManager().findFragmentByTag("UserLegalInfoComponents"));
        dialog.getDialog().findViewById(R.id.useragreement_btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LoginStore.getUpdateUserAgreement().contains("{\"language\":\"en_US\",\"version\":2}"));
    }
}
