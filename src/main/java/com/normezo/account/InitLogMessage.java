/*
 * Supplies the fixed AccountInitializer log text as one shared no-argument Kotlin function that
 * returns the string when invoked.
 */
package com.normezo.account;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class InitLogMessage extends Lambda<String> implements Function0<String> {
    public static final InitLogMessage INSTANCE = new InitLogMessage();

    public InitLogMessage() {
        super(0);
    }

    @Override
    public final String invoke() {
        return "AccountInitializer: load account-service module";
    }
}
