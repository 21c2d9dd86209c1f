package com.normezo.kwatchmanager.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.startup.AppInitializer;

import com.normezo.account.ui.login.LoginActivity;
import com.normezo.kwatchmanager.R;
import com.normezo.kwatchmanager.api.ChildInfoApi;
import com.normezo.kwatchmanager.api.ChildInfoImpl;
import com.normezo.kwatchmanager.components.MyApplication;
import com.normezo.kwatchmanager.utils.AppDefault;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContextExtKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The launcher: privacy consent first, then the SDKs and the route by the account's state. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Koin and androidx.startup keep their state in statics, which outlive one test's application. */
    @After
    public void stopKoin() throws Exception {
        GlobalContextExtKt.stopKoin();
        Field instance = AppInitializer.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private SplashActivity_ launch() {
        SplashActivity_ splash = Robolectric.buildActivity(SplashActivity_.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void firstRunAsksForConsentAndAgreeingStartsTheSdk() {
        SplashActivity_ splash = launch();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splash_consent).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());

        splash.findViewById(R.id.splash_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new AppDefault().isPrivacyPolicy());
        // the app's Koin modules are loaded by the SDK's init
        assertTrue(KoinJavaComponent.get(ChildInfoApi.class) instanceof ChildInfoImpl);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedOutUserGoesToTheLoginPage() {
        AppDefault appDefault = new AppDefault();
        appDefault.setPrivacyPolicy(true);
        appDefault.setUserid("old-user");
        appDefault.setUserkey("old-key");
        // what MyApplication.onCreate does once consent is given
        ((MyApplication) app).initSDK();

        SplashActivity_ splash = launch();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFalse(splash.findViewById(R.id.splash_consent).getVisibility() == View.VISIBLE);
        assertEquals("", appDefault.getUserid());
    }
}
