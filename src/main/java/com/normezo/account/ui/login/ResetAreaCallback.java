/*
 * No-op CountryCode callback that LoginActivity stores in areaCallback right after running the
 * pending one for request 1001. A later area result therefore cannot run a temp-access callback
 * that was already used.
 */
package com.normezo.account.ui.login;

import kotlin.jvm.functions.Function1;
import unnamed.CountryCode;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetAreaCallback extends Lambda implements Function1 {
    public static final ResetAreaCallback INSTANCE;

    @Override
    public Object invoke(Object o) {
        accept((CountryCode) o);
        return Unit.INSTANCE;
    }

    public ResetAreaCallback() {
        super(1);
    }

    public final void accept(CountryCode it) {
    }

    static {
        ResetAreaCallback callback = new ResetAreaCallback();
        INSTANCE = callback;
    }
}
