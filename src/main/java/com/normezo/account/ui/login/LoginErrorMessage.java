/*
 * Zero-argument function for debug logging: invoke returns the wrapped failure's toString, so the
 * text is built when the logger calls it rather than when showLoginError builds the call.
 */
package com.normezo.account.ui.login;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import unnamed.RegisterState;

public final class LoginErrorMessage extends Lambda<String> implements Function0<String> {
    public final RegisterState.Failure failure;

    @Override
    public final String invoke() {
        return failure.toString();
    }

    public LoginErrorMessage(RegisterState.Failure failure) {
        super(0);
        this.failure = failure;
    }
}
