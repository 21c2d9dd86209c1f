/*
 * Single shared instance of a zero-argument function that returns a fixed success text.
 * showLoginError passes it to LogKt.debug when the result it is given is a RegisterState.Success.
 */
package com.normezo.account.ui.login;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class LoginSuccessMessage extends Lambda<String> implements Function0<String> {
    public static final LoginSuccessMessage INSTANCE;

    @Override
    public final String invoke() {
        return "登录成功";
    }

    public LoginSuccessMessage() {
        super(0);
    }

    static {
        LoginSuccessMessage message = new LoginSuccessMessage();
        INSTANCE = message;
    }
}
