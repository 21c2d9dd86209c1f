package com.normezo.kwatchmanager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.ui.splash.SplashActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LoginManager;
import unnamed.RegisterState;
import unnamed.Resource3;

/** The app's forced logout (changing the account) drops the login and goes back to the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ForceLogoutTest extends AccountTestSupport {

    @Test
    public void forcedLogoutDropsTheLoginAndReturnsToTheLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(Resource3.SUCCESS, AccountTestSupport.registerPhone(local, "13800000005", "secret123").status);
        // logged in as the login screen does it: the phone's token, then the login pipeline
        assertTrue(AccountTestSupport.completeLogin(AccountTestSupport.loginPhone("13800000005", "secret123").data)
                instanceof RegisterState.Success);

        new AccountApiImpl().forceLogout();

        assertFalse(LoginManager.isLogin2());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity_.class.getName(), next.getComponent().getClassName());
    }
}
