/*
 * Generic completion callback for storage requests, reporting the result on success or the client
 * and service exceptions on failure.
 */
package com.normezo.kwatchmanager.logic.oss;

import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.ClientException;

public interface Callback<Request, Result> {
    void onSuccess(Request request, Result result);

    void onFailure(Request request, ClientException clientExcepion, ServiceException serviceException);

}
