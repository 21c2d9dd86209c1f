package com.normezo.account.ui;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.LoginStore;

/**
 * A first sign-in through a third party has no phone: the phone must be bound before the app goes on. The phone is
 * set to China, so the mainland rule holds before the profile's country comes back in the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class BindPhoneForRegisterActivityTest extends AccountTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next screen that the app starts, once the servers' answers have come in. */
    private Intent next() throws InterruptedException {
        Intent started = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void thirdPartySignInMustBindAPhoneBeforeGoingOn() throws Exception {
        // a user who signed up with the third party earlier, on another phone, and has no phone bound
        HttpURLConnection signUp = (HttpURLConnection) new URL(local.server.baseUrl() + "v2/client/login"
                + "?third_name=xiaomi&code=mi-user-7&country_code=CN&allow_registration=true").openConnection();
        signUp.setRequestMethod("POST");
        assertEquals(200, signUp.getResponseCode());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RecyclerView providers = login.findViewById(R.id.rv_third_part);
        providers.measure(0, 0);
        providers.layout(0, 0, 1080, 200);
        XiaomiOAuthFuture.setNextResult(new XiaomiOAuthResults("mi-user-7", null, 0, null));
        providers.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent bind = next();
        assertEquals(BindPhoneForRegisterActivity.class.getName(), bind.getComponent().getClassName());
        BindPhoneForRegisterActivity screen = Robolectric.buildActivity(BindPhoneForRegisterActivity.class, bind).setup().get();
        ((EditText) screen.findViewById(R.id.input_phone_number)).setText("13800000031");
        screen.findViewById(R.id.send_verify_btn).performClick();
        String code = await(c -> true, () -> local.server.lastCodeSentTo("+8613800000031"));
        ((EditText) screen.findViewById(R.id.input_verification_code)).setText(code);
        ((EditText) screen.findViewById(R.id.input_password_text)).setText("secret123");
        ((EditText) screen.findViewById(R.id.input_password_text_again)).setText("secret123");
        screen.findViewById(R.id.next_step_btn).performClick();

        await(done -> done, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
            return screen.isFinishing();
        });
        assertEquals(SplashActivity_.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoginStore.getPrefs().getBoolean("KEY_ALREADY_BIND_PHONE", false));
    }
}
