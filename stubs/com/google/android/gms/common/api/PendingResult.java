package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result (sign-in service, not rebuilt): the result is
 * there at once.
 */
public final class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
