package com.normezo.account.ui.login;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.Keeper;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginManager;
import unnamed.AccountResource;

/** A registered phone number logs in from the login screen; the login is kept and the app goes on. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityPhoneTest extends AccountTestSupport {

    @Test
    public void phoneNumberAndPasswordLogIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AccountResource.SUCCESS, AccountTestSupport.registerPhone(local, "13800000002", "secret123").status);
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
