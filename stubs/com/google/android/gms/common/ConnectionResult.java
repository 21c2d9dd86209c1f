package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' connection result (sign-in service, not rebuilt).
 */
public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
