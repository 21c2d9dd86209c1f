package com.normezo.kwatchmanager.http;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import unnamed.a53;
import kotlin.Metadata;
import unnamed.Intrinsics;
import unnamed.o33;
import unnamed.u33;
import kotlin.jvm.functions.Function0;
import okhttp3.Response;

/**
 * Adds the supplied headers and a fresh request id to every outgoing request.
 */
@Metadata
public final class HeaderInterceptor implements o33 {
    public final Function0<Map<String, String>> header;

    public HeaderInterceptor(Function0<? extends Map<String, String>> header) {
        Intrinsics.e(header, "header");
        this.header = (Function0<Map<String, String>>) header;
    }

    @Override
    public Response intercept(o33.a chain) throws IOException {
        Intrinsics.e(chain, "chain");
        a53 real = (a53) chain;
        u33 request = real.f;
        Objects.requireNonNull(request);
        u33.a builder = new u33.a(request);
        // The producer is invoked on each request, so header values are read anew every time
        // rather than fixed at construction.
        for (Map.Entry<String, String> entry : this.header.invoke().entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();
            builder.c.a(name, value);
        }
        // A new random UUID per request, so each request, retries included, carries a distinct
        // X-Request-Id.
        String uuid = UUID.randomUUID().toString();
        builder.c.a("X-Request-Id", uuid);
        Response response = real.b(builder.a(), real.b, real.c, real.d);
        Intrinsics.d(response, "chain.proceed(request)");
        return response;
    }
}
