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
import unnamed.StatusDialog;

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

    /** The app's server fails the login, so feedback is offered; the feedback sent is thanked for. */
    @Test
    public void feedbackAfterAFailedLoginIsThanked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AccountResource.SUCCESS, AccountTestSupport.registerPhone(local, "13800000004", "secret123").status);
        Keeper.clearToken(app);
        health.stop();

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_username)).setText("13800000004");
        ((EditText) screen.findViewById(R.id.et_password)).setText("secret123");
        screen.findViewById(R.id.tv_login).performClick();
        LoginErrorFragment feedback = await(f -> true, () -> (LoginErrorFragment) screen.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof LoginErrorFragment).findFirst().orElse(null));
        ((EditText) feedback.getDialog().findViewById(R.id.tv_contact)).setText("ben@example.com");
        feedback.getDialog().findViewById(R.id.btn_feedback).performClick();

        StatusDialog dialog = screen.getLoadingDialog().getStatusDialog();
        String thanks = screen.getString(R.string.account_ui_feedback_submit_success);
        assertEquals(thanks, await(thanks::equals, () -> dialog.messageView.getText().toString()));
    }
}
