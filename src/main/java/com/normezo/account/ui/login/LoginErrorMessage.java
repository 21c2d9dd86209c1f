package com.normezo.account.ui.login;

import unnamed.Lambda;
import unnamed.Producer;
import unnamed.RegisterState;

/**
 * Debug log text for a login failure, taken from the failure's toString.
 */
public final class LoginErrorMessage extends Lambda implements Producer<String> {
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
