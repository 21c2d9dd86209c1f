package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' status (sign-in service, not rebuilt).
 */
public final class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** The status code of a request the user cancelled (16). */
    public boolean isCanceled() {
        return statusCode == 16;
    }
}
