package com.normezo.kwatchmanager.ui.splash;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.MutexLoginActivity;
import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.component.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signed in elsewhere, the user opens the app again: the launcher's session login meets the mutex first. */
@RunWith(RobolectricTestRunner.class)
public class ReopenAfterLoginElsewhereTest extends AccountTestSupport {
    private static final String PHONE = "13800000052";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLauncherShowsTheMutexScreenWhoseLogoutLeadsToTheLoginPage() throws Exception {
        loggedInWithWatches(PHONE, "u52", "k52");
        long before = System.currentTimeMillis() / 1000 * 1000;
        loginElsewhere(PHONE);

        Robolectric.buildActivity(SplashActivity_.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        Intent mutex = nextStarted(MutexLoginActivity.class);
        assertTrue(mutex.getLongExtra("MUTEX_TIME", 0) >= before);

        MutexLoginActivity screen = Robolectric.buildActivity(MutexLoginActivity.class, mutex).setup().get();
        screen.findViewById(R.id.mutex_login_logout).performClick();
        Robolectric.buildActivity(SplashActivity_.class, nextStarted(SplashActivity_.class)).setup();
        nextStarted(LoginActivity.class);
    }
}
