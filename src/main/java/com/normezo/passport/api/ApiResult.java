/*
 * Delivers an IAccount callback's success or error on the main thread by posting to the main
 * looper; the null check runs inside the posted task, so a null callback is skipped.
 */
package com.normezo.passport.api;

import android.os.Handler;
import android.os.Looper;

import com.normezo.passport.IAccount;

public class ApiResult {

    /**
     * Returns at once, and the callback runs later even when this is called from the main thread.
     */
    public static <S, E> void onErrorCallback(final IAccount.Callback<S, E> callback, final E error) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    public static <S, E> void onSuccessCallback(final IAccount.Callback<S, E> callback, final S result) {
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
