package com.normezo.kwatchmanager.logic.oss;

import unnamed.AuthException;
import unnamed.ErrorMessageException;

/**
 * Generic result callback that receives the request which produced the result.
 */
public interface Callback<Request, Result> {
    void onSuccess(Request request, Result result);

    void onFailure(Request request, ErrorMessageException clientExcepion, AuthException serviceException);

}
