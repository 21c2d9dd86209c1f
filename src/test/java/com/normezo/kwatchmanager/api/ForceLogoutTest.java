package com.normezo.kwatchmanager.api;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.WatchTestSupport;
import com.normezo.kwatchmanager.ui.scan.ScanActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;
import com.normezo.passport.AccountManager;
import com.normezo.passport.ErrorCode;
import com.normezo.passport.IAccount;
import com.normezo.passport.entity.Token;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginManager;

/** Changing the account on the scan page logs out and brings the launcher's login page back. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest extends AccountTestSupport {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the next screen that the app starts, once it is of the given type. */
    private Activity open(Class<? extends Activity> type) throws InterruptedException {
        Intent next = await(i -> i.getComponent().getClassName().equals(type.getName()),
                () -> shadowOf(app).peekNextStartedActivity());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void changeAccountOnTheScanPageLogsOutToTheLoginPage() throws Exception {
        // a logged-in user with no watch: the launcher opens the scan page
        watches = WatchTestSupport.startServer();
        registeredAndLoggedIn(local, "13800000005");
        Robolectric.buildActivity(SplashActivity_.class).setup();
        Activity scan = open(ScanActivity_.class);

        scan.findViewById(R.id.change_account).performClick();
        open(SplashActivity_.class);
        open(LoginActivity.class);

        // the token work that the scan page started is done
        AtomicBoolean done = new AtomicBoolean();
        AccountManager.getDefault(app).getToken(new IAccount.Callback<Token, ErrorCode>() {
            @Override
            public void onSuccess(Token token) {
                done.set(true);
            }

            @Override
            public void onError(ErrorCode code) {
                done.set(true);
            }
        });
        WatchTestSupport.waitUntil(done::get);
        assertFalse(LoginManager.isLogin2());
        assertEquals(0, LoginManager.getUserStatus());
    }
}
