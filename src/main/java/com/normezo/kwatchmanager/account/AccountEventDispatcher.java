/*
 * Turns privacy-agreement and phone-change bus events into re-posted events and cached state
 * flows. Once register() subscribes an instance to the default EventBus, each onEvent handler
 * posts a new event and then stores the same value in a lazily created MutableStateFlow, so late
 * collectors still see the latest value. release() unsubscribes, but the flows are static and keep
 * their values.
 */
package com.normezo.kwatchmanager.account;

import com.normezo.kwatchmanager.account.event.AgreementStateChangeEvent;
import com.normezo.kwatchmanager.account.event.PhoneBindingEvent;

import kotlin.LazyKt;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;
import kotlin.Lazy;
import de.greenrobot.event.EventBus;
import kotlinx.coroutines.flow.MutableStateFlow;
import unnamed.PrivacyAgreedEvent;
import unnamed.PhoneChangedEvent;
import kotlinx.coroutines.flow.FlowKt;

/**
 * it's a singleton
 */
@Keep
public final class AccountEventDispatcher {
    public static final String CHINA_PHONE_PREFIX = "+86";
    /**
     * Shared instance to pass through register() and release(); its handlers receive nothing until
     * it is registered.
     */
    public static final AccountEventDispatcher INSTANCE = new AccountEventDispatcher();
    /**
     * Built on first read by AgreementExperienceStateProducer, which seeds it from stored
     * preferences; being static, it outlives release().
     */
    public static final Lazy<MutableStateFlow<Boolean>> agreementExperienceStateDelegate =
            LazyKt.lazy(AgreementExperienceStateProducer.INSTANCE);

    private final MutableStateFlow<Boolean> getAgreementExperienceState() {
        return agreementExperienceStateDelegate.getValue();
    }

    public final Flow<Boolean> getExperienceAgreementState() {
        return getAgreementExperienceState();
    }

    /**
     * Posts the AgreementStateChangeEvent first and then updates the flow; the accepted value is
     * not written back to preferences here.
     */
    public final void onEvent(PrivacyAgreedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventBus.getDefault().post(new AgreementStateChangeEvent(event.accepted));
        getAgreementExperienceState().setValue(event.accepted);
    }

    /**
     * Created on first read by PhoneBindingEventProducer, with null as the start value.
     */
    public static final Lazy<MutableStateFlow<PhoneBindingEvent>> phoneBindingEventDelegate =
            LazyKt.lazy(PhoneBindingEventProducer.INSTANCE);

    private final MutableStateFlow<PhoneBindingEvent> getPhoneBindingEvent() {
        return phoneBindingEventDelegate.getValue();
    }

    /**
     * Handed out as a read-only StateFlow so callers get no way to set the value.
     */
    public final Flow<PhoneBindingEvent> getPhoneBindingEventFlow() {
        MutableStateFlow<PhoneBindingEvent> phoneBindingEvent = getPhoneBindingEvent();
        return FlowKt.asStateFlow(phoneBindingEvent);
    }

    /**
     * Normalises the number through removePhoneRegionPrefix, then posts and stores the very same
     * PhoneBindingEvent object, so bus subscribers and flow collectors share one instance.
     */
    public final void onEvent(PhoneChangedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        String cleanPhone = AccountHelper.INSTANCE.removePhoneRegionPrefix(event.phone);
        PhoneBindingEvent phoneBindingEvent = new PhoneBindingEvent(cleanPhone);
        EventBus.getDefault().post(phoneBindingEvent);
        getPhoneBindingEvent().setValue(phoneBindingEvent);
    }

    /**
     * Must run before either onEvent handler can fire; greenrobot EventBus throws if the same
     * subscriber is registered twice.
     */
    public final void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Stops delivery to both handlers; the flows keep their last values.
     */
    public final void release() {
        EventBus.getDefault().unregister(this);
    }
}
