package com.normezo.passport.api;

import android.content.Context;
import android.net.Uri;

import com.normezo.passport.data.cache.HttpDnsCache;

/**
 * Base of the phone and mail account services.
 */
public abstract class BaseUserService {

    /**
     * The id server's address followed by pathFormat, each value put in URL-encoded.
     */
    protected static String buildUrlByParams(String pathFormat, Context context, String... values) {
        Object[] encoded = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            encoded[i] = values[i] == null ? null : Uri.encode(values[i]);
        }
        return HttpDnsCache.getIdUrl(context) + String.format(pathFormat, encoded);
    }
}
