package com.normezo.account.ui.forget;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.common.viewmodel.PhoneForgetViewModelFactory;
import com.normezo.account.ui.forget.viewmodel.PhoneForgetPasswordViewModel;
import com.normezo.passport.LocalAccountServer;
import com.normezo.passport.entity.SmsCode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AccountResource;

/**
 * A forgotten password replaced as the forgotten-password screens do it through their view model:
 * ask for a code, check it, set the new password; then only the new one logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneForgetPasswordViewModelTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    private static boolean answered(AccountResource<?> resource) {
        return resource.status != AccountResource.LOADING;
    }

    @Test
    public void forgottenPasswordIsReplacedWithTheCodeSentToThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AccountResource.SUCCESS, AccountTestSupport.registerPhone(local, "13800000002", "secret123").status);

        PhoneForgetPasswordViewModel model = new PhoneForgetViewModelFactory(app).create(PhoneForgetPasswordViewModel.class);
        model.requestForgetPwdCode("13800000002", "+86", "CN");
        assertEquals(AccountResource.SUCCESS, await(model.getForgetPwdResult(), PhoneForgetPasswordViewModelTest::answered).status);
        model.verifySmsCode("13800000002", "+86", local.server.lastCodeSentTo("+8613800000002"), "findPassword");
        AccountResource<SmsCode> code = await(model.getSmsCodeResult(), PhoneForgetPasswordViewModelTest::answered);
        assertEquals(AccountResource.SUCCESS, code.status);
        model.changePassword2("13800000002", "+86", code.data.getCode(), "newpass99");
        AccountResource<String> changed = await(model.getChangePwdResult(), PhoneForgetPasswordViewModelTest::answered);
        assertEquals(String.valueOf(changed.error), AccountResource.SUCCESS, changed.status);

        assertEquals(AccountResource.SUCCESS, AccountTestSupport.loginPhone("13800000002", "newpass99").status);
        assertEquals(AccountResource.ERROR, AccountTestSupport.loginPhone("13800000002", "secret123").status);
    }
}
