package com.normezo.account.ui.login;

import unnamed.Lambda;
import unnamed.Producer;

/**
 * Debug log text for a successful login; always returns the same fixed message.
 */
public final class LoginSuccessMessage extends Lambda implements Producer<String> {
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
