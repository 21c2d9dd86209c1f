// Stand-in for the Facebook SDK (sign-in), which is not rebuilt here: no Facebook account can sign in, so every login reports an error.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
