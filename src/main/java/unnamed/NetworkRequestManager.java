/*
 * Sends an HTTP request in up to two attempts. request validates the config, and when
 * NetworkSettings enables the host it makes a first attempt, often with a shortened timeout. If
 * that attempt yields no non-empty body, or fails while a fallback is allowed, a second degrade
 * attempt runs on the time left. requestOnce writes the chosen degrade type and timeout into the
 * shared RequestConfig before executing it, so each attempt overwrites those fields.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.URL;

public final class NetworkRequestManager {
    public static String sessionId = "";
    public static NetworkRequestManager instance = null;
    public static int timeoutMs = 0;

    /**
     * The lazily created singleton runs NetworkSettings.initialize once, on first use.
     */
    public NetworkRequestManager() {
        NetworkSettings.initialize();
    }

    public static NetworkRequestManager getInstance() {
        if (instance == null) {
            instance = new NetworkRequestManager();
        }
        return instance;
    }

    public static HttpResult request(RequestConfig requestConfig) throws NetworkException2 {
        RequestConfig.Protocol protocol;
        int failed;
        long elapsed;
        int timeout;
        HttpResult httpResult = null;
        long startTime = 0;
        boolean useHttps = requestConfig.https;
        RequestConfig.DegradeMode fixMode = RequestConfig.DegradeMode.FIX;
        RequestConfig.Protocol httpsProtocol = RequestConfig.Protocol.HTTPS;
        RequestConfig.DegradeMode singleMode = RequestConfig.DegradeMode.SINGLE;
        checkRequest(requestConfig);
        if (useHttps) {
            protocol = httpsProtocol;
        } else {
            protocol = RequestConfig.Protocol.HTTP;
        }
        boolean canDegrade = true;
        requestConfig.https = protocol == httpsProtocol;
        // When the host is not enabled, the first attempt is skipped and failed stays 0, so only
        // the second attempt runs, as DEGRADE_ONLY or FIX_DEGRADE_ONLY.
        if (isHostAllowed(requestConfig)) {
            checkRequest(requestConfig);
            try {
                if (isHostAllowed(requestConfig)) {
                    String resolvedUrl = requestConfig.getResolvedUrl();
                    String url = requestConfig.getUrl();
                    // A fallback is ruled out when the resolved URL equals the original, when the
                    // mode is SINGLE, or when degrading is globally off. If this check throws,
                    // canDegrade stays true.
                    if (url.equals(resolvedUrl) || requestConfig.degradeMode == singleMode || !NetworkSettings.degradeEnabled) {
                        canDegrade = false;
                    }
                }
            } catch (Throwable ignored) {
            }
            try {
                startTime = SystemClock.elapsedRealtime();
                // FIX maps to FIX_NONDEGRADE, SINGLE or no fallback maps to NEVER_GRADE, and
                // everything else maps to FIRST_NONDEGRADE.
                RequestConfig.DegradeType degradeType = requestConfig.degradeMode == fixMode ? RequestConfig.DegradeType.FIX_NONDEGRADE : (requestConfig.degradeMode == singleMode || !canDegrade) ? RequestConfig.DegradeType.NEVER_GRADE : RequestConfig.DegradeType.FIRST_NONDEGRADE;
                try {
                    checkRequest(requestConfig);
                    timeout = requestConfig.timeoutMs;
                    int firstTimeout = NetworkSettings.firstTimeoutMs;
                    RequestConfig.DegradeMode degradeMode = requestConfig.degradeMode;
                    // The first attempt is capped only when a fallback can follow. For example,
                    // timeoutMs 15000 and firstTimeoutMs 3000 give a 3000 ms first try.
                    if (degradeMode != fixMode && degradeMode != singleMode && timeout >= firstTimeout && canDegrade) {
                        timeout = firstTimeout;
                    }
                } catch (Throwable ignored) {
                    timeout = 5000;
                }
                httpResult = requestOnce(requestConfig, degradeType, timeout);
                failed = 0;
            } catch (NetworkException2 e) {
                // A failure is rethrown if it is error 21 under INTERRUPT_IO or if no fallback is
                // allowed. Otherwise it is recorded in failed, which selects the *_BYERROR degrade
                // type below.
                if (e.errorCode == 21 && requestConfig.degradeMode == RequestConfig.DegradeMode.INTERRUPT_IO) {
                    throw e;
                } else if (!canDegrade) {
                    throw e;
                } else {
                    failed = 1;
                }
            }
        } else {
            failed = 0;
        }
        // A null result or a zero-length body falls through to the second attempt, even when
        // canDegrade is false.
        if (httpResult != null && httpResult.body != null && httpResult.body.length > 0) {
            return httpResult;
        }
        try {
            RequestConfig.DegradeType degradeType = requestConfig.degradeMode == fixMode ? failed != 0 ? RequestConfig.DegradeType.FIX_DEGRADE_BYERROR : RequestConfig.DegradeType.FIX_DEGRADE_ONLY : failed != 0 ? RequestConfig.DegradeType.DEGRADE_BYERROR : RequestConfig.DegradeType.DEGRADE_ONLY;
            try {
                checkRequest(requestConfig);
                if (startTime != 0) {
                    elapsed = SystemClock.elapsedRealtime() - startTime;
                } else {
                    elapsed = 0;
                }
                timeout = requestConfig.timeoutMs;
                RequestConfig.DegradeMode degradeMode = requestConfig.degradeMode;
                // The second attempt gets what is left of the overall timeout, with a floor of
                // min(1000, timeout). For example, with timeout 15000, a first try that ends after
                // 3000 ms leaves 12000, and one that ends after 14500 ms leaves 500, which is
                // raised to 1000. FIX and SINGLE keep the full timeout.
                if (degradeMode != fixMode && degradeMode != singleMode) {
                    if (elapsed < timeout) {
                        long remaining = timeout - elapsed;
                        if (remaining >= 1000) {
                            timeout = (int) remaining;
                        } else {
                            timeout = Math.min(1000, timeout);
                        }
                    } else {
                        timeout = Math.min(1000, timeout);
                    }
                }
            } catch (Throwable ignored) {
                timeout = 5000;
            }
            return requestOnce(requestConfig, degradeType, timeout);
        } catch (NetworkException2 e) {
            throw e;
        }
    }

    public static HttpResult requestOnce(RequestConfig requestConfig, RequestConfig.DegradeType degradeType, int timeout) throws NetworkException2 {
        try {
            checkRequest(requestConfig);
            requestConfig.degradeType = degradeType;
            requestConfig.currentTimeoutMs = timeout;
            return new RequestExecutor().execute(requestConfig);
        } catch (NetworkException2 e) {
            throw e;
        } catch (Throwable th) {
            th.printStackTrace();
            // Any other Throwable is wrapped in a NetworkException2 with a generic message, so
            // callers only handle that one type.
            throw new NetworkException2("未知的错误");
        }
    }

    /**
     * An empty resolved URL returns false. Otherwise the Host header, if set, is checked in place
     * of the URL's host. Any exception, such as a malformed URL, returns true.
     */
    public static boolean isHostAllowed(RequestConfig requestConfig) throws NetworkException2 {
        checkRequest(requestConfig);
        try {
            String resolvedUrl = requestConfig.getResolvedUrl();
            if (TextUtils.isEmpty(resolvedUrl)) {
                return false;
            }
            String host = new URL(resolvedUrl).getHost();
            return NetworkSettings.isHostEnabled(!TextUtils.isEmpty(requestConfig.getHostHeader()) ? requestConfig.getHostHeader() : host);
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Throws when the config is null or its URL is null or empty. It is called before every step
     * because each step reads the URL.
     */
    public static void checkRequest(RequestConfig requestConfig) throws NetworkException2 {
        if (requestConfig == null) {
            throw new NetworkException2("requeust is null");
        }
        if (requestConfig.getUrl() == null || "".equals(requestConfig.getUrl())) {
            throw new NetworkException2("request url is empty");
        }
    }
}
