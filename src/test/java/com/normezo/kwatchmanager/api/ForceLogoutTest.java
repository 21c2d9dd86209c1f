package com.normezo.kwatchmanager.api;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.ui.scan.ScanActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginManager;

/** A user with no watch yet changes the account on the scan page: the login is dropped and the launcher asks again. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest extends AccountTestSupport {
    /** The next screen that the screen starts, once the servers' answers have come in. */
    private static Intent next(Activity from) throws InterruptedException {
        await(i -> true, () -> shadowOf(from).peekNextStartedActivity());
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void changingTheAccountLogsOutAndReturnsToTheLogin() throws Exception {
        // logged in to the account, but no session with the app's server yet
        loggedInWithWatches("13800000005", "", "");

        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        // the launcher opens the app server's session; with no watch yet it goes on to the scan page
        Intent scan = next(splash);
        assertEquals(ScanActivity_.class.getName(), scan.getComponent().getClassName());
        ScanActivity_ screen = Robolectric.buildActivity(ScanActivity_.class, scan).setup().get();
        screen.findViewById(R.id.change_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(LoginManager.isLogin2());
        Intent launcher = next(screen);
        assertEquals(SplashActivity_.class.getName(), launcher.getComponent().getClassName());
        SplashActivity_ again = Robolectric.buildActivity(SplashActivity_.class, launcher).setup().get();
        assertEquals(LoginActivity.class.getName(), next(again).getComponent().getClassName());
    }
}
