/*
 * Registers the account-service Koin module during androidx App Startup. create calls
 * initAccountModule, which hands off to the KoinInitializer default initialize. The interface
 * defaults also supply the startup dependencies. setKoinApp logs a message and adds
 * AccountModules.module to the given KoinApplication.
 */
package com.normezo.account;

import android.content.Context;

import androidx.startup.Initializer;

import com.normezo.koinstartup.KoinInitializer;

import java.util.List;

import unnamed.AccountModules;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.KoinApplication;
import unnamed.LogKt;
import kotlin.Unit;

public final class AccountInitializer implements KoinInitializer {

    @Override
    public void initAccountModule(Context context) {
        KoinInitializer.DefaultImpls.initialize(this, context);
    }

    @Override
    public Unit create(Context context) {
        initAccountModule(context);
        return Unit.INSTANCE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return KoinInitializer.DefaultImpls.dependencies(this);
    }

    @Override
    public void setKoinApp(KoinApplication koinApplication) {
        Intrinsics.checkNotNullParameter(koinApplication, "koinApplication");
        LogKt.logInfo("AccountInitializer", InitLogMessage.INSTANCE);
        // The module is added only after the non-null check above, so a null application fails
        // before any logging.
        koinApplication.modules(AccountModules.module);
    }
}
