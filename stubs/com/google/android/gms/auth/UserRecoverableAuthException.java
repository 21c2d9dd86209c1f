package com.google.android.gms.auth;

import android.content.Intent;

/**
 * Stand-in for Google's authorization failure that the user can resolve (sign-in service, not
 * rebuilt): it carries the screen that resolves it.
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
