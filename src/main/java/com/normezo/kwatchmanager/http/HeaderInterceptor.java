package com.normezo.kwatchmanager.http;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import unnamed.a53;
import unnamed.ah2;
import unnamed.dk2;
import unnamed.o33;
import unnamed.u33;
import unnamed.Producer;
import unnamed.HttpResponse2;

/**
 * Adds the supplied headers and a fresh request id to every outgoing request.
 */
@ah2
public final class HeaderInterceptor implements o33 {
    public final Producer<Map<String, String>> header;

    public HeaderInterceptor(Producer<? extends Map<String, String>> header) {
        dk2.e(header, "header");
        this.header = (Producer<Map<String, String>>) header;
    }

    @Override
    public HttpResponse2 intercept(o33.a chain) throws IOException {
        dk2.e(chain, "chain");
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
        HttpResponse2 response = real.b(builder.a(), real.b, real.c, real.d);
        dk2.d(response, "chain.proceed(request)");
        return response;
    }
}
