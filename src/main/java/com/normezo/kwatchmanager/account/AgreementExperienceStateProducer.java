/*
 * Builds the agreement-experience state flow on first use, seeding it with the stored
 * agree_user_agreement flag. It serves as the initializer of a Kotlin lazy, so invoke() runs once
 * for that delegate.
 */
package com.normezo.kwatchmanager.account;

import android.content.SharedPreferences;

import androidx.annotation.Keep;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginStore;
import kotlin.jvm.functions.Function0;
import unnamed.TimeUtils;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@Keep
public final class AgreementExperienceStateProducer extends Lambda<MutableStateFlow<Boolean>> implements Function0<MutableStateFlow<Boolean>> {
    public static final AgreementExperienceStateProducer INSTANCE
            = new AgreementExperienceStateProducer();

    public AgreementExperienceStateProducer() {
        super(0);
    }

    @Override
    public final MutableStateFlow<Boolean> invoke() {
        // the account preferences are created on first use and cached
        SharedPreferences prefs = LoginStore.prefs;
        // Initialises the account preferences only while the shared LoginStore reference is unset,
        // then caches it there for later callers.
        if (prefs == null) {
            prefs = TimeUtils.getInstance().initAccountKeeper();
            LoginStore.prefs = prefs;
        }
        // A missing key reads as true, so with no stored choice the flow starts as agreed.
        return StateFlowKt.MutableStateFlow(prefs.getBoolean("agree_user_agreement", true));
    }
}
