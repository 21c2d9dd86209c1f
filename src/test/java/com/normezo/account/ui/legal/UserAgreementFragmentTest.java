package com.normezo.account.ui.legal;

import static com.normezo.passport.LocalAccountServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.normezo.account.AccountTestSupport;
import com.normezo.kwatchmanager.component.R;
import com.normezo.kwatchmanager.ui.home.HomeActivity_;
import com.normezo.passport.AccountManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.LegalRecordPropertyKey;
import unnamed.LoginStore;
import unnamed.PolicyType;
import unnamed.UserLegalInfoManager;
import unnamed.WebRequestHelper;

/** A new user agreement published since the user accepted theirs: home asks to accept it again. Records accepted on
 * the phone go up to the server and are marked saved. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementFragmentTest extends AccountTestSupport {
    private static final String PHONE = "13800000061";

    /** Consent given, then a phone account registered and logged in, as the login screen does it. */
    @Before
    public void loggedIn() throws Exception {
        loggedInWithWatches(PHONE, "u61", "k61");
    }

    @Test
    public void aNewerAgreementIsShownOnHomeAndAcceptedAgain() throws Exception {
        // accepted yesterday: version 1 of the agreement in each language
        LoginStore.getPrefs().edit().putString("update_user_agreement", "{\"items\":[{\"language\":\"zh_CN\",\"version\":1},"
                + "{\"language\":\"en_US\",\"version\":1}],\"time\":" + (System.currentTimeMillis() - 86400000L) + "}").commit();
        health.publishLegalVersion("agreement", "en_US", 2);

        HomeActivity_ home = Robolectric.buildActivity(HomeActivity_.class).setup().get();
        UserAgreementFragment dialog = (UserAgreementFragment) await(f -> f instanceof UserAgreementFragment,
                () -> home.getSupportFragmentManager().findFragmentByTag("UserLegalInfoComponents"));
        dialog.getDialog().findViewById(R.id.useragreement_btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(LoginStore.getUpdateUserAgreement().contains("{\"language\":\"en_US\",\"version\":2}"));
    }

    /** A privacy accepted on this phone and no agreement record: the server takes it and it is marked saved. */
    @Test
    public void anUnsavedPrivacyWithoutAnAgreementRecordIsMarkedSaved() throws Exception {
        LoginStore.getPrefs().edit().remove("update_user_agreement").putString("update_user_privacy",
                "{\"items\":[{\"language\":\"en_US\",\"version\":1}],\"time\":" + System.currentTimeMillis() + "}").commit();
        AtomicReference<Boolean> told = new AtomicReference<>();
        // The upload waits for its answer, so the app runs it off the main thread.
        Executors.newSingleThreadExecutor().submit(() -> UserLegalInfoManager.uploadUnsavedLegalInfo(told::set)).get();

        assertEquals(true, await(ok -> true, told::get));
        assertTrue(LoginStore.getUpdateUserPrivacy().contains("\"had_saved\":true"));
    }

    /** A privacy accepted for the account's region and another: the server gets the account's region's item only. */
    @Test
    public void anUnsavedPrivacyGoesUpWithTheItemsOfTheAccountsRegion() throws Exception {
        String region = AccountManager.getDefault(RuntimeEnvironment.getApplication()).getCountryCode();
        LoginStore.getPrefs().edit().remove("update_user_agreement").putString("update_user_privacy",
                "{\"items\":[{\"code\":\"" + region + "\",\"language\":\"zh_CN\",\"version\":1},"
                + "{\"code\":\"ZZ\",\"language\":\"en_US\",\"version\":1}],\"time\":" + System.currentTimeMillis() + "}").commit();
        AtomicReference<Boolean> told = new AtomicReference<>();
        Executors.newSingleThreadExecutor().submit(() -> UserLegalInfoManager.uploadUnsavedLegalInfo(told::set)).get();
        assertEquals(true, await(ok -> true, told::get));

        String sent;
        try (InputStream in = new URL(health.baseUrl() + "users/" + WebRequestHelper.getUserIdText() + "/properties?key="
                + LegalRecordPropertyKey.propertyKeyOf(PolicyType.PRIVACY)).openStream()) {
            sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(sent, sent.contains("zh_CN"));
        assertFalse(sent, sent.contains("en_US"));
    }
}
