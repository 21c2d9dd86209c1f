package com.normezo.account.ui.login;

import unnamed.Callback2;
import unnamed.CountryCode;
import unnamed.Lambda;
import unnamed.Unit;

/**
 * Starting value of areaCallback; ignores any area, so a pick with no pending action does nothing.
 */
public final class NoopAreaCallback extends Lambda implements Callback2 {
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
