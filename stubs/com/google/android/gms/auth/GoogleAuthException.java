package com.google.android.gms.auth;

/**
 * Stand-in for Google's authorization failure (sign-in service, not rebuilt).
 */
public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
