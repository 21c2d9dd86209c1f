/*
 * Supplies the initializer for the lazily created phone-binding state flow. invoke() returns a new
 * MutableStateFlow holding null, so collectors must cope with a null value before any phone change
 * arrives.
 */
package com.normezo.kwatchmanager.account;

import com.normezo.kwatchmanager.account.event.PhoneBindingEvent;

import androidx.annotation.Keep;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@Keep
public final class PhoneBindingEventProducer extends Lambda<MutableStateFlow<PhoneBindingEvent>> implements Function0<MutableStateFlow<PhoneBindingEvent>> {
    /**
     * Stateless instance handed to LazyKt.lazy.
     */
    public static final PhoneBindingEventProducer INSTANCE = new PhoneBindingEventProducer();

    public PhoneBindingEventProducer() {
        super(0);
    }

    @Override
    public final MutableStateFlow<PhoneBindingEvent> invoke() {
        // Starts with null, so collectors see no binding until the first PhoneNumberChanged
        // event.
        return StateFlowKt.MutableStateFlow(null);
    }
}
