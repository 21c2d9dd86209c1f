package com.google.android.gms.auth;

/**
 * Stand-in for Google's authorization failure that the user can resolve (sign-in service, not
 * rebuilt).
 */
public class UserRecoverableAuthException extends GoogleAuthException {
    public UserRecoverableAuthException(String message) {
        super(message);
    }
}
