package com.normezo.kwatchmanager.account;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.normezo.kwatchmanager.account.event.AgreementStateChangeEvent;
import com.normezo.kwatchmanager.account.event.PhoneBindingEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.greenrobot.event.EventBus;
import unnamed.PhoneChangedEvent;
import unnamed.PrivacyAgreedEvent;

/** The account module hands the account's events on to the app: a changed phone number and the experience-plan choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountEventDispatcherTest {
    /** An app screen listening on the event bus. */
    public static class Listener {
        final List<Object> received = new ArrayList<>();

        public void onEvent(PhoneBindingEvent event) {
            received.add(event);
        }

        public void onEvent(AgreementStateChangeEvent event) {
            received.add(event);
        }
    }

    private final Listener listener = new Listener();

    @After
    public void tearDown() {
        AccountEventDispatcher.INSTANCE.release();
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void aChangedPhoneAndTheAgreementReachTheAppsListeners() {
        // As the account module's start registers it.
        AccountEventDispatcher.INSTANCE.register();
        EventBus.getDefault().register(listener);

        EventBus.getDefault().post(new PhoneChangedEvent("+8613800000000"));
        EventBus.getDefault().post(new PrivacyAgreedEvent(false));

        assertEquals(List.of(new PhoneBindingEvent("13800000000"), new AgreementStateChangeEvent(false)), listener.received);
    }
}
