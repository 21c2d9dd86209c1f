package com.normezo.account.ui.bind;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.account.AccountEventDispatcher;
import com.normezo.kwatchmanager.account.event.PhoneBindingEvent;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.components.MyApplication;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AccountResource;

/** The bound phone number is changed to a new one with the code texted to it; the account then goes by the new one. */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindActivityTest extends AccountTestSupport {

    @Test
    public void changesTheBoundPhoneNumber() throws Exception {
        registeredAndLoggedIn(local, "13800000051");
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MyApplication.getInstance().getKotlinTransfer().navigateToChangePhone(host);
        Intent change = shadowOf(app).getNextStartedActivity();
        PhoneBindActivity screen = Robolectric.buildActivity(PhoneBindActivity.class, change).setup().get();
        TextView current = screen.findViewById(R.id.tv_current_phone);
        await(shown -> shown, () -> current.getText().toString().contains("13800000051"));

        ((EditText) screen.findViewById(R.id.input_phone_number)).setText("13800000052");
        screen.findViewById(R.id.send_verify_btn).performClick();
        String code = await(c -> true, () -> local.server.lastCodeSentTo("+8613800000052"));
        ((EditText) screen.findViewById(R.id.input_verification_code)).setText(code);
        screen.findViewById(R.id.confirm_btn).performClick();
        await(done -> done, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            return screen.isFinishing();
        });

        assertEquals(new PhoneBindingEvent("13800000052"),
                AccountEventDispatcher.phoneBindingEventDelegate.getValue().getValue());
        assertEquals(AccountResource.SUCCESS, loginPhone("13800000052", "secret123").status);
        assertNotEquals(AccountResource.SUCCESS, loginPhone("13800000051", "secret123").status);
    }
}
