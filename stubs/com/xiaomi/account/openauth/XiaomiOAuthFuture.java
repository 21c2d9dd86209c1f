package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

/**
 * Stand-in for the Xiaomi OAuth SDK's pending result (sign-in service, not rebuilt): the user
 * cancelled, unless a test's own call set the next result.
 */
public class XiaomiOAuthFuture<V> {
    private static XiaomiOAuthResults nextResult;
    private final V result;

    private XiaomiOAuthFuture(V result) {
        this.result = result;
    }

    /**
     * For tests: the result of the next sign-in started; null gives "cancelled" again.
     */
    public static void setNextResult(XiaomiOAuthResults result) {
        nextResult = result;
    }

    static XiaomiOAuthFuture<XiaomiOAuthResults> next() {
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthFuture<>(nextResult);
        nextResult = null;
        return future;
    }

    public V getResult() throws OperationCanceledException, IOException, XMAuthericationException {
        if (result == null) {
            throw new OperationCanceledException();
        }
        return result;
    }
}
