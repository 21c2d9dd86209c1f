package com.normezo.account.ui.forget;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.LocalAccountServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AccountResource;

/** A forgotten password is set anew with the code the phone gets, from the phone screen the login page opens, or by email. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HMPhoneActivityTest {
    private static final String PHONE = "13800000003";

    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(AccountResource.SUCCESS, AccountTestSupport.registerPhone(local, PHONE, "secret123").status);

        // the intent LoginActivity.navigateToForgetPassword sends
        Intent intent = new Intent(app, HMPhoneActivity.class).putExtra("forget_password", true);
        HMPhoneActivity screen = Robolectric.buildActivity(HMPhoneActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.input_phone_number)).setText(PHONE);
        screen.findViewById(R.id.send_verify_btn).performClick();
        String code = await(c -> true, () -> local.server.lastCodeSentTo("+86" + PHONE));
        ((EditText) screen.findViewById(R.id.input_verification_code)).setText(code);
        await(v -> v, () -> screen.findViewById(R.id.confirm_btn).isEnabled());
        screen.findViewById(R.id.confirm_btn).performClick();

        await(v -> v, () -> screen.findViewById(R.id.input_password_text) != null);
        ((EditText) screen.findViewById(R.id.input_password_text)).setText("newpass123");
        ((EditText) screen.findViewById(R.id.input_password_text_again)).setText("newpass123");
        screen.findViewById(R.id.confirm_btn).performClick();
        assertTrue(await(v -> v, () -> screen.getSupportFragmentManager().findFragmentById(R.id.hm_phone_fragment_container)
                instanceof ResetPwdSuccessFragment));

        assertTrue(AccountTestSupport.loginPhone(PHONE, "newpass123").status == AccountResource.SUCCESS);
    }

    /** The email way: the sent-to dialog, shown again after the screen turns, still closes on "got it". */
    @Test
    public void emailSentDialogClosesAfterTheScreenTurns() {
        // the intent LoginActivity.showResetPasswordDialog sends for the email way
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmailActivity.class).putExtra("FORGET_PASSWORD", true);
        ActivityController<EmailActivity> controller = Robolectric.buildActivity(EmailActivity.class, intent).setup();
        // what the reset's success callback does
        ((EmailForgetPasswordFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.hm_email_fragment_container)).showResetSuccess("ben@example.com");
        EmailActivity turned = controller.recreate().get();
        HMEmailResetPasswordSuccessDialog dialog = (HMEmailResetPasswordSuccessDialog) turned.getSupportFragmentManager()
                .getFragments().stream().filter(f -> f instanceof HMEmailResetPasswordSuccessDialog).findFirst().get();
        dialog.getDialog().findViewById(R.id.hm_email_known).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    /** A number not registered is told so, and the message then closes, so the number can be corrected. */
    @Test
    public void unregisteredNumberIsToldSoAndTheMessageCloses() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMPhoneActivity.class).putExtra("forget_password", true);
        HMPhoneActivity screen = Robolectric.buildActivity(HMPhoneActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.input_phone_number)).setText("13800000009");
        screen.findViewById(R.id.send_verify_btn).performClick();
        String notRegistered = screen.getString(R.string.account_ui_phone_not_register);
        assertEquals(notRegistered, await(notRegistered::equals,
                () -> screen.loadingDialog == null ? null : screen.loadingDialog.messageView.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(screen.loadingDialog.isShowing());
    }
}
