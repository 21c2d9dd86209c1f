package com.normezo.account.ui;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.api.AccountApiImpl;
import com.normezo.kwatchmanager.component.R;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.AccountBindInfo;

/** Account and security: the accounts bound to the login, binding a third party's and changing the phone. */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest extends AccountTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        registeredAndLoggedIn(local, "13800000041");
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
        assertEquals(screen.getString(R.string.account_ui_wechat_uninstall), await(toast -> toast != null, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.getTextOfLatestToast();
        }));
        assertFalse(screen.isFinishing());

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
