package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's status codes (sign-in service, not rebuilt).
 */
public final class GoogleSignInStatusCodes {
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignInStatusCodes() {
    }
}
