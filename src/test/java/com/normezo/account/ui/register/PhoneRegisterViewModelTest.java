package com.normezo.account.ui.register;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.normezo.account.ui.common.viewmodel.PhoneRegisterViewModelFactory;
import com.normezo.account.ui.login.viewmodel.PhoneLoginViewModel;
import com.normezo.account.ui.common.viewmodel.PhoneLoginViewModelFactory;
import com.normezo.account.ui.register.viewmodel.PhoneRegisterViewModel;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.LoginInfo;
import com.normezo.passport.entity.LoginToken;
import com.normezo.passport.entity.SmsCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import kotlin.Pair;
import unnamed.LoginInfoWithCountry;
import unnamed.AccountResource;

/**
 * Registering a phone number as the register screen does it through its view model: ask for a
 * code, check it, register, be logged in; then log in with the number and password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneRegisterViewModelTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    private static boolean answered(AccountResource<?> resource) {
        return resource.status != AccountResource.LOADING;
    }

    @Test
    public void phoneNumberRegistersWithTheCodeSentToItAndLogsIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PhoneRegisterViewModel model = new PhoneRegisterViewModelFactory(app).create(PhoneRegisterViewModel.class);

        model.sendCode("13800000001", "+86", "CN");
        AccountResource<Pair<Boolean, String>> sent = await(model.getCheckStatusResult(), PhoneRegisterViewModelTest::answered);
        assertEquals(Boolean.FALSE, sent.data.getFirst());

        model.verifySmsCode("13800000001", "+86", "999999x", "register");
        assertEquals(AccountResource.ERROR, await(model.getSmsCodeResult(), PhoneRegisterViewModelTest::answered).status);
        model.verifySmsCode("13800000001", "+86", local.server.lastCodeSentTo("+8613800000001"), "register");
        AccountResource<SmsCode> code = await(model.getSmsCodeResult(), PhoneRegisterViewModelTest::answered);
        assertEquals(AccountResource.SUCCESS, code.status);

        model.register("13800000001", "+86", "secret123", code.data.getCode(), "CN");
        AccountResource<LoginInfo> registered = await(model.getRegisterResult(), PhoneRegisterViewModelTest::answered);
        assertEquals(String.valueOf(registered.error), AccountResource.SUCCESS, registered.status);
        model.getLoginInfoTrigger().postValue(new LoginInfoWithCountry(registered.data, "CN"));
        AccountResource<LoginToken> autoLogin = await(model.getAutoLoginResult(), PhoneRegisterViewModelTest::answered);
        assertEquals(String.valueOf(autoLogin.error), AccountResource.SUCCESS, autoLogin.status);

        PhoneLoginViewModel login = new PhoneLoginViewModelFactory(app).create(PhoneLoginViewModel.class);
        login.submitForm("13800000001", "secret123", "CN", "+86");
        AccountResource<LoginToken> token = await(login.getLoginTokenLiveData(), PhoneRegisterViewModelTest::answered);
        assertEquals(String.valueOf(token.error), AccountResource.SUCCESS, token.status);
        assertNotNull(token.data.getTokenInfo().getLoginToken());
    }
}
