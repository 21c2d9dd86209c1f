package com.xiaomi.account.openauth;

/**
 * Stand-in for the Xiaomi OAuth SDK's authorization failure (sign-in service, not rebuilt).
 */
public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
