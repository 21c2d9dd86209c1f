/*
 * OkHttp interceptor that copies a set of headers onto every outgoing request, adds a fresh random
 * X-Request-Id, and then passes the request down the chain.
 */
package com.normezo.kwatchmanager.http;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import kotlin.jvm.functions.Function0;
import okhttp3.Response;

@Metadata
public final class HeaderInterceptor implements Interceptor {
    public final Function0<Map<String, String>> header;

    public HeaderInterceptor(Function0<? extends Map<String, String>> header) {
        Intrinsics.checkNotNullParameter(header, "header");
        this.header = (Function0<Map<String, String>>) header;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Objects.requireNonNull(request);
        Request.Builder builder = request.newBuilder();
        // The supplier is invoked per request, so header values can change between calls;
        // addHeader appends rather than replacing existing values.
        for (Map.Entry<String, String> entry : this.header.invoke().entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            builder.addHeader(name, value);
        }
        // Generated per call, so no two requests through here share an id.
        String uuid = UUID.randomUUID().toString();
        builder.addHeader("X-Request-Id", uuid);
        // Returns the downstream response unchanged.
        Response response = chain.proceed(builder.build());
        Intrinsics.checkNotNullExpressionValue(response, "chain.proceed(request)");
        return response;
    }
}
