package com.normezo.account.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginManager;

/** The account logged in on another phone: opening the app here shows "logged in elsewhere". */
@RunWith(RobolectricTestRunner.class)
public class MutexLoginActivityTest extends AccountTestSupport {
    private static final String PHONE = "13800000051";

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        loggedInWithWatches(PHONE, "u51", "k51");
    }

    @Test
    public void loginElsewhereShowsTheMutexScreenWhichLogsOut() throws Exception {
        long before = System.currentTimeMillis() / 1000 * 1000;
        loginElsewhere(PHONE);

        Robolectric.buildActivity(HomeActivity_.class).setup();
        Intent mutex = nextStarted(MutexLoginActivity.class);
        assertTrue(mutex.getLongExtra("MUTEX_TIME", 0) >= before);

        MutexLoginActivity screen = Robolectric.buildActivity(MutexLoginActivity.class, mutex).setup().get();
        screen.findViewById(R.id.mutex_login_logout).performClick();
        nextStarted(SplashActivity_.class);
        assertFalse(LoginManager.isLogin2());
    }
}
