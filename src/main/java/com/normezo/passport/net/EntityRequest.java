package com.normezo.passport.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import unnamed.JsonHelper;

/**
 * A request to the account server whose JSON answer is read into an entity of the given class.
 */
public class EntityRequest<T> extends Request<T> {
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Map<String, String> headers = new HashMap<>();
    private final Response.Listener<T> listener;

    public EntityRequest(int method, String url, Map<String, String> params, Class<T> clazz,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    public void addHeaders(String key, String value) {
        headers.put(key, value);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers.putAll(headers);
    }

    /**
     * Adds the headers shared by all account requests (see HttpConfig) and the app's name.
     */
    public void addSystemParams(Context context) {
        headers.putAll(HttpConfig.getHeaders());
        headers.put("appname", context.getPackageName());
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
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String body = new String(response.data,
                    Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            T entity = new JsonHelper().createGson().fromJson(body, clazz);
            return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
