package com.normezo.kwatchmanager.account;

import com.normezo.kwatchmanager.account.event.PhoneBindingEvent;

import androidx.annotation.Keep;
import kotlin.jvm.internal.Lambda;
import unnamed.LockOp;
import kotlin.jvm.functions.Function0;
import unnamed.SentinelValues;
import kotlinx.coroutines.flow.MutableStateFlow;

@Keep
public final class PhoneBindingEventProducer extends Lambda<MutableStateFlow<PhoneBindingEvent>> implements Function0<MutableStateFlow<PhoneBindingEvent>> {
    public static final PhoneBindingEventProducer INSTANCE = new PhoneBindingEventProducer();

    public PhoneBindingEventProducer() {
        super(0);
    }

    @Override
    public final MutableStateFlow<PhoneBindingEvent> invoke() {
        // Starts with the null sentinel, so collectors see no binding until the first
        // PhoneNumberChanged event.
        return new LockOp(SentinelValues.NULL_SENTINEL);
    }
}
