package com.normezo.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginManager;

/** The account logged in on another phone: opening the app here shows "logged in elsewhere". */
@RunWith(RobolectricTestRunner.class)
public class MutexLoginActivityTest extends AccountTestSupport {
    private static final String PHONE = "13800000051";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        loggedInWithWatches(PHONE, "u51", "k51");
    }

    /** The same account logs in with its password on another phone. */
    private void loginElsewhere() throws Exception {
        HttpURLConnection password = (HttpURLConnection) new URL(local.server.baseUrl() + "registrations/%2B86" + PHONE
                + "/tokens?password=secret123").openConnection();
        password.setRequestMethod("POST");
        password.setInstanceFollowRedirects(false);
        String access = password.getHeaderField("Location").replaceAll(".*[?&]access=([^&]*).*", "$1");
        HttpURLConnection login = (HttpURLConnection) new URL(local.server.baseUrl() + "v2/client/login?third_name=normezo_phone&code="
                + access).openConnection();
        login.setRequestMethod("POST");
        assertEquals(200, login.getResponseCode());
    }

    private Intent next(Class<?> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void loginElsewhereShowsTheMutexScreenWhichLogsOut() throws Exception {
        long before = System.currentTimeMillis() / 1000 * 1000;
        loginElsewhere();

        Robolectric.buildActivity(HomeActivity_.class).setup();
        Intent mutex = next(MutexLoginActivity.class);
        assertTrue(mutex.getLongExtra("MUTEX_TIME", 0) >= before);

        MutexLoginActivity screen = Robolectric.buildActivity(MutexLoginActivity.class, mutex).setup().get();
        screen.findViewById(R.id.mutex_login_logout).performClick();
        next(SplashActivity_.class);
        assertFalse(LoginManager.isLogin2());
    }
}
