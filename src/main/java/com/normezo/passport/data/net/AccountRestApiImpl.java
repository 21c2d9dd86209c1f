/*
 * Performs the authorization request synchronously. It builds the URL through HttpDnsCache,
 * appends device query parameters, queues a GET with a bearer header through Volley, then waits on
 * the future. The reply becomes either a success holding a TokenEntity or an error holding an
 * ErrorEntity. The calling thread stays blocked in response.get() until the request completes or
 * fails.
 */
package com.normezo.passport.data.net;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.normezo.passport.data.cache.HttpDnsCache;
import com.normezo.passport.data.entity.ErrorEntity;
import com.normezo.passport.data.entity.TokenEntity;
import com.normezo.passport.net.RequestQueueHolder;
import com.normezo.passport.net.RestfulRequest;
import com.normezo.passport.net.WebAPI;

import unnamed.AppUtils;
import unnamed.FutureResponse;
import com.google.gson.Gson;
import com.android.volley.NetworkResponse;

public class AccountRestApiImpl implements AccountRestApi {
    public Context context;
    public AccountRestApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public ApiResponse<TokenEntity, ErrorEntity> authorize(String appName, String token,
                                                           boolean deviceAuthorization, String deviceModel,
                                                           String deviceIdentifier) {
        FutureResponse<NetworkResponse> response = new FutureResponse<>();
        // appName is inserted by plain string replacement after the base host is chosen, so it
        // goes into the path exactly as given.
        String url = HttpDnsCache.getAccountUrl(context, API_AUTHORIZATION_URL)
                .replace("{appName}", appName);
        // If parsing or building throws, the exception is only printed and the request goes out to
        // the URL without query parameters.
        try {
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("device_authorization",
                    deviceAuthorization ? "true" : "false");
            if (!TextUtils.isEmpty(deviceModel)) {
                uriBuilder.appendQueryParameter("device_model", deviceModel);
            }

            if (!TextUtils.isEmpty(deviceIdentifier)) {
                uriBuilder.appendQueryParameter("device_identifier", deviceIdentifier);
            }
            url = uriBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 0 = GET
        RestfulRequest request = new RestfulRequest(0, url,
                response, response);
        VolleyEx.addHeaders(request, token);
        request.setShouldCache(false);
        RequestQueueHolder.addRequest(context, WebAPI.setRetryPolicy(request));

        // Stays the result whenever no usable reply arrives. A null result, or a status-200 reply
        // with an empty body, ends with code "C020000" because errorMap keeps any code that is
        // already set.
        ErrorEntity error = new ErrorEntity("C020000");
        try {
            NetworkResponse result = response.get();
            if (result != null) {
                int statusCode = result.statusCode;
                byte[] data = result.data;
                String msg = null;
                if (data != null && data.length > 0) {
                    msg = new String(result.data, AppUtils.charsetOf(result.headers));
                }
                if (!TextUtils.isEmpty(msg)) {
                    Gson gson = new Gson();
                    // Only status 200 is a success. Any other status with a body is parsed as an
                    // ErrorEntity instead.
                    if (statusCode == 200) {
                        return VolleyApiResponse.success(gson.fromJson(msg, TokenEntity.class));
                    } else {
                        error = gson.fromJson(msg, ErrorEntity.class);
                    }
                }
                // Fills in "http_" plus the status only when the parsed error has no code of its
                // own. For example, a 401 whose JSON lacks a code becomes "http_401".
                error = VolleyEx.errorMap(error, statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Failures from get(), including Volley errors wrapped in ExecutionException, are
            // turned into error codes by VolleyEx.parseException.
            error = VolleyEx.parseException(e);
        }
        return VolleyApiResponse.error(error);
    }
}
