package com.normezo.kwatchmanager.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.normezo.account.AccountTestSupport;
import com.normezo.account.ui.bind.PhoneBindActivity;
import com.normezo.account.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginStore;

/**
 * The account API's routes as the app calls them: the login page, and the change-phone page only
 * for an account with a bound phone.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountApiImplTest {
    /** The privacy consent, as the launcher takes it: the app starts its SDKs and the account module. */
    @Before
    public void consentGiven() {
        AccountTestSupport.consentGiven();
    }

    @Test
    public void loginPageOpensAndChangingThePhoneNeedsABoundPhone() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AccountApiImpl api = new AccountApiImpl();

        api.navigateToLoginPage(screen);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginStore.getPrefs().edit().putBoolean("KEY_ALREADY_BIND_PHONE", false).commit();
        api.navigateToChangePhone(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());

        LoginStore.getPrefs().edit().putBoolean("KEY_ALREADY_BIND_PHONE", true).commit();
        api.navigateToChangePhone(screen);
        Intent change = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhoneBindActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(2, change.getIntExtra(PhoneBindActivity.EXTRA_BIND_TYPE, 0));
    }
}
