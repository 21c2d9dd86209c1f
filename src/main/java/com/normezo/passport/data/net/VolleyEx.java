/*
 * Shared helpers for the network layer: request headers, an HTTP-status fallback code for errors,
 * and conversion of request exceptions into an ErrorEntity. parseException first tries to read the
 * server's JSON error from a ServerError's response, either thrown directly or as the cause of an
 * ExecutionException. If that yields nothing, it maps the exception's type to a fixed error code.
 */
package com.normezo.passport.data.net;

import android.text.TextUtils;

import com.normezo.passport.data.entity.ErrorEntity;
import com.normezo.passport.error.ArgumentError;
import com.normezo.passport.net.EntityRequest;
import com.normezo.passport.net.RestfulRequest;
import com.normezo.passport.net.WebAPI;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import unnamed.AppUtils;
import unnamed.CauseException;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.android.volley.NetworkResponse;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ClientError;
import com.android.volley.ServerError;

public class VolleyEx {

    public static void addHeaders(RestfulRequest request, String token) {
        request.addHeaders("Accept", "application/json");
        request.addHeaders("Content-Typ", "application/x-www-form-urlencoded");
        request.addHeaders("Authorization", "Bearer " + token);
        request.addAcceptLangHeader();
    }

    /**
     * Only the bearer token is added here, unlike the RestfulRequest overload, which also sets
     * accept, content and language headers.
     */
    public static void addHeaders(EntityRequest<?> request, String token) {
        request.addHeaders("Authorization", "Bearer " + token);
    }

    /**
     * Mutates and returns the same entity and never replaces an existing code. For example, an
     * empty code with status 503 becomes "http_503", while "C020000" stays unchanged.
     */
    public static ErrorEntity errorMap(ErrorEntity error, int statusCode) {
        if (TextUtils.isEmpty(error.getErrorCode())) {
            error.setErrorCode("http_" + statusCode);
        }
        return error;
    }

    /**
     * Delegates to AppUtils with "UTF-8" as the default charset.
     */
    public static String parseCharset(Map<String, String> headers) {
        return AppUtils.charsetOrDefault(headers, "UTF-8");
    }

    public static ErrorEntity parseException(Exception e) {
        VolleyError vf = null;
        boolean isExecutionException = e instanceof ExecutionException;
        if (isExecutionException) {
            Throwable cause = e.getCause();
            if (cause instanceof ServerError) {
                vf = (ServerError) cause;
            }
        } else if (e instanceof ServerError) {
            vf = (ServerError) e;
        }
        // Any failure while reading the body, such as non-JSON text or null data, is caught and
        // falls through to the type mapping below, where a ServerError gets "C050002".
        if (vf != null) {
            NetworkResponse response = vf.networkResponse;
            if (response != null)
                try {
                    String body = new String(response.data, AppUtils.charsetOf(response.headers));
                    ErrorEntity error = new Gson().fromJson(body, ErrorEntity.class);
                    error = errorMap(error, response.statusCode);
                    return error;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
        }

        // The checks run in order and the first matching type decides the code. Anything
        // unmatched, including a null cause, gets "C020000".
        ErrorEntity error = new ErrorEntity();
        if (isExecutionException) {
            try {
                // If the cause is not a VolleyError, the cast throws and e stays the
                // ExecutionException, which ends in "C020000". A null cause also ends there.
                e = (VolleyError) e.getCause();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        if (e instanceof WebAPI.ServiceError) {
            error.setErrorCode(((WebAPI.ServiceError) e).errorCode);
        } else if (e instanceof NetworkError) {
            error.setErrorCode("C050000");
        } else if (e instanceof ClientError) {
            error.setErrorCode("C020001");
        } else if (e instanceof CauseException) {
            error.setErrorCode("C050001");
        } else if (e instanceof ServerError) {
            error.setErrorCode("C050002");
        } else if (e instanceof ParseError) {
            error.setErrorCode("C050003");
        } else if (e instanceof ArgumentError) {
            error.setErrorCode("C020005");
        } else {
            error.setErrorCode("C020000");
        }
        return error;
    }
}
