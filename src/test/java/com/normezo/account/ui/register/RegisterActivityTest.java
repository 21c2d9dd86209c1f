package com.normezo.account.ui.register;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.component.R;
import com.normezo.passport.LocalAccountServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RegionUtils;
import unnamed.AccountResource;

/** Registering a phone number that already has an account sends the user to the login with that number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final LocalAccountServer local = new LocalAccountServer();

    /** The privacy consent, as the launcher takes it: the app starts its SDKs and the account module. */
    @Before
    public void consentGiven() {
        AccountTestSupport.consentGiven();
    }

    @Test
    public void registeredNumberGoesToTheLogin() throws Exception {
        assertEquals(AccountResource.SUCCESS, AccountTestSupport.registerPhone(local, "13800000006", "secret123").status);

        RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // the area picker's answer: mainland China, which registers by phone
        screen.onActivityResult(223, Activity.RESULT_OK, new Intent().putExtra("selectedArea", RegionUtils.findByCode("CN")));
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.input_phone_number)).setText("13800000006");
        ((EditText) screen.findViewById(R.id.input_password_text)).setText("secret123");
        screen.findViewById(R.id.send_verify_btn).performClick();

        Intent login = await(i -> true, () -> shadowOf(screen).peekNextStartedActivity());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13800000006", login.getStringExtra("username"));
    }
}
