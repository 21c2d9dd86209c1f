/*
 * Starting value of LoginActivity.areaCallback: a shared function that takes a CountryCode,
 * ignores it and returns Unit. An area result that arrives before any callback has been stored
 * does nothing.
 */
package com.normezo.account.ui.login;

import kotlin.jvm.functions.Function1;
import unnamed.CountryCode;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoopAreaCallback extends Lambda implements Function1 {
    public static final NoopAreaCallback INSTANCE;

    @Override
    public Object invoke(Object o) {
        accept((CountryCode) o);
        return Unit.INSTANCE;
    }

    public NoopAreaCallback() {
        super(1);
    }

    public final void accept(CountryCode it) {
    }

    static {
        NoopAreaCallback callback = new NoopAreaCallback();
        INSTANCE = callback;
    }
}
