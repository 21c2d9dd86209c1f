package com.normezo.passport.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Headers that every account request carries, such as the privacy choices.
 */
public class HttpConfig {
    private static final Map<String, String> HEADERS = new ConcurrentHashMap<>();

    public static void addHeaders(String key, String value) {
        if (key != null && value != null) {
            HEADERS.put(key, value);
        }
    }

    public static Map<String, String> getHeaders() {
        return HEADERS;
    }
}
