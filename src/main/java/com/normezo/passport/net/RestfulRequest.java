package com.normezo.passport.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A request to the account server that hands the raw response (status, headers, body) to its
 * listener. Parameters go in the form body; headers and redirect handling are set per request.
 */
public class RestfulRequest extends Request<NetworkResponse> {
    private final Response.Listener<NetworkResponse> listener;
    private Map<String, String> params = new HashMap<>();
    private final Map<String, String> headers = new HashMap<>();
    private boolean followRedirects = true;

    public RestfulRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    public void addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params == null ? new HashMap<>() : params;
    }

    public void addHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void addAcceptLangHeader() {
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
    }

    /**
     * Adds the headers shared by all account requests (see HttpConfig) and the app's name.
     */
    public void addSystemParams(Context context) {
        headers.putAll(HttpConfig.getHeaders());
        headers.put("appname", context.getPackageName());
    }

    public void setInstanceFollowRedirects(boolean followRedirects) {
        this.followRedirects = followRedirects;
    }

    public boolean isInstanceFollowRedirects() {
        return followRedirects;
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
