/*
 * Abstract base for a service request that sends itself, decodes the response bytes, checks them
 * for error fields and then hands the body to the subclass's parseBody. execute is the entry
 * point: it skips a null request, runs executeWithRetry, and on an AMapException reports the error
 * with the path cut from getUrl and the last host before rethrowing. executeWithRetry makes up to
 * maxRetryCount attempts, reads and writes ResultCache when a subclass supplies a cache key, and
 * records a timing stat for each attempt. lastRequestHost is written by each sent request and read
 * only by the error report.
 */
package unnamed;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TimedHttpRequest<T, V> extends ServiceRequest {
    public Context context;
    /**
     * Overwritten with the response host on each send; stays empty if no response arrived, and is
     * passed as the host to ErrorReporter.
     */
    public String lastRequestHost = "";
    /**
     * Counts total attempts, so 1 means a single try with no retry.
     */
    public int maxRetryCount;
    public T request;
    /**
     * Chooses CacheLoader.load over GlobalErrorObserved.send for the network step.
     */
    public boolean useCacheLoader;

    /**
     * Called only with a non-empty body that passed the error-field checks in parseResponse.
     */
    public abstract V parseBody(String body) throws AMapException;

    public TimedHttpRequest(Context context, T request) {
        this.useCacheLoader = true;
        this.maxRetryCount = 1;
        this.context = context;
        this.request = request;
        this.maxRetryCount = 1;
        ServiceSettings.getInstance().getSoTimeOut();
        this.connectionTimeout = ServiceSettings.getInstance().getConnectionTimeOut();
    }

    public V parseResponse(byte[] data) throws AMapException {
        String body;
        try {
            // A decoding failure is logged and treated like an empty body, so the method returns
            // null and parseBody is never called.
            body = new String(data, "utf-8");
        } catch (Exception e) {
            CommonUtilsKt.logError(e, "ProtocalHandler", "loadData");
            body = null;
        }
        if (body == null || body.equals("")) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(body);
            // An errcode field takes priority over status; its code and errmsg go to
            // throwAMapErrorByCode.
            if (json.has("errcode")) {
                CommonUtilsKt.throwAMapErrorByCode(json.getInt("errcode"), json.getString("errmsg"));
            } else if (json.has("status")) {
                String string = json.getString("status");
                // Status "1" passes straight to parseBody. Status "0" without infocode throws a
                // generic exception, and "0" with infocode forwards that code and info. Any other
                // status still reads infocode, so when that field is missing the JSONException
                // below takes over.
                if (!string.equals("1")) {
                    if (string.equals("0") && !json.has("infocode")) {
                        throw new AMapException("未知错误");
                    }
                    int infoCode = json.getInt("infocode");
                    if (string.equals("0")) {
                        CommonUtilsKt.throwAMapErrorByCode(infoCode, json.getString("info"));
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON failure, such as a malformed body or a missing errmsg or info field, is
            // converted by TextHelpers.paseAuthFailurJson and thrown in place of parsing.
            throw TextHelpers.paseAuthFailurJson(e, "CoreUtil", "paseAuthFailurJson",
                    "\u534f\u8bae\u89e3\u6790\u9519\u8bef - ProtocolException");
        }
        return parseBody(body);
    }

    @Override // unnamed.ServiceRequest
    public Map<String, String> getHeaders() {
        return null;
    }

    @Override // unnamed.ServiceRequest
    public final String getModuleName() {
        return "sea";
    }

    /**
     * Returning a key lets a subclass take part in ResultCache; the default null key is passed to
     * isEnabled as is.
     */
    public ResultCache.CacheKey getCacheKey() {
        return null;
    }

    public final V execute() throws AMapException {
        // A null request returns null without touching the network, the cache or the error report.
        if (this.request == null) {
            return null;
        }
        try {
            return executeWithRetry();
        } catch (AMapException e) {
            String requestPath = getRequestPath();
            String host = this.lastRequestHost;
            if (requestPath != null) {
                String errorType = e.getErrorType();
                String errorCodeText;
                if (e.getErrorLevel() == 0) {
                    int errorCode = e.getErrorCode();
                    if (errorCode == 0) {
                        errorCodeText = "4";
                    } else {
                        // replaces the leading digit of the code with 4
                        int magnitude = (int) Math.pow(10.0, Math.floor(Math.log10(errorCode)));
                        // Example: code 1802 gives magnitude 1000 and 4000 + 802 = 4802.
                        errorCodeText = String.valueOf(magnitude * 4 + errorCode % magnitude);
                    }
                } else {
                    errorCodeText = "" + e.getErrorCode();
                }
                if (errorCodeText != null && errorCodeText.length() > 0) {
                    ErrorReporter.report(SdkInfo.create(true), requestPath, errorType, host, "", errorCodeText);
                }
            }
            // The caught exception is rethrown unchanged whether or not a report was sent.
            throw e;
        }
    }

    public final String getRequestPath() {
        String url = getUrl();
        if (url == null) {
            return null;
        }
        try {
            int pathStart = url.indexOf(".com/");
            int queryStart = url.indexOf("?");
            return queryStart == -1 ? url.substring(pathStart + 5) : url.substring(pathStart + 5, queryStart);
        } catch (Throwable unused) {
            return null;
        }
    }

    public final V executeWithRetry() throws AMapException {
        NetRequest.Protocol httpsProtocol = NetRequest.Protocol.HTTPS;
        try {
            ResultCache.CacheKey cacheKey = getCacheKey();
            boolean cacheEnabled = ResultCache.getInstance().isEnabled(cacheKey);
            int attempt = 0;
            Object result = null;
            boolean fromCache = false;
            while (attempt < this.maxRetryCount) {
                long startTime = System.currentTimeMillis();
                // set once the retries are used up; a null result is cached before it is thrown
                AMapException failure = null;
                try {
                    try {
                        int protocol = ServiceSettings.getInstance().getProtocol();
                        // The environment and the error observer are set up on every attempt
                        // before the cache or the network is used.
                        RequestEnvironment.Holder.INSTANCE.init(this.context);
                        GlobalErrorObserved.checkInitialized();
                        if (cacheEnabled) {
                            ResultCache.CacheEntry entry = ResultCache.getInstance().get(cacheKey);
                            // A cache hit sets fromCache, which stops the value being stored again
                            // and skips the network step.
                            if (entry != null && entry.value != null) {
                                result = entry.value;
                                fromCache = true;
                                CommonUtilsKt.reportCacheHit(this.context, cacheKey.name, entry.detail);
                            }
                        }
                        if (result == null) {
                            // Sets the inherited useHttps flag, true unless the protocol setting
                            // is 1.
                            useHttps = (protocol == 1 ? NetRequest.Protocol.HTTP : httpsProtocol) == httpsProtocol;
                            RawResponse response;
                            if (this.useCacheLoader) {
                                response = CacheLoader.load(this);
                            } else {
                                response = GlobalErrorObserved.send(this);
                            }
                            byte[] data = response.data;
                            // The host is stored before parsing, so a parse error thrown next
                            // still reports this host.
                            this.lastRequestHost = response.host;
                            long endTime = System.currentTimeMillis();
                            result = parseResponse(data);
                            // A success stat is recorded only after parseResponse returns; a parse
                            // AMapException reaches the catch below and is recorded as a failure.
                            CommonUtilsKt.recordResponseStat(this.context, getRequestPath(), endTime - startTime, true);
                        }
                        // Success, or a cache hit, sets attempt to the limit so the loop ends
                        // after the cache write.
                        attempt = this.maxRetryCount;
                    } catch (NetworkException e) {
                        long endTime = System.currentTimeMillis();
                        CommonUtilsKt.recordResponseStat(this.context, getRequestPath(), endTime - startTime, false);
                        // While attempts remain, a network failure waits one second and loops. An
                        // interrupted wait ends at once with a level-1 AMapException: the three
                        // messages ending in ConnectionException, SocketException or
                        // UnknownServiceException collapse into one connection message, and any
                        // other message keeps errorMessage.
                        attempt++;
                        if (attempt < this.maxRetryCount) {
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException interrupted) {
                                if (!"http\u8fde\u63a5\u5931\u8d25 - ConnectionException".equals(e.getMessage())
                                        && !"socket \u8fde\u63a5\u5f02\u5e38 - SocketException".equals(e.getMessage())
                                        && !"\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25 - UnknownServiceException"
                                        .equals(e.getMessage())) {
                                    throw new AMapException(e.errorMessage, 1, e.errorInfo);
                                }
                                throw new AMapException("http\u6216socket\u8fde\u63a5\u5931\u8d25 - ConnectionException",
                                        1, e.errorInfo);
                            }
                        } else if ("http\u8fde\u63a5\u5931\u8d25 - ConnectionException".equals(e.getMessage())
                                || "socket \u8fde\u63a5\u5f02\u5e38 - SocketException".equals(e.getMessage())
                                || "\u672a\u77e5\u7684\u9519\u8bef".equals(e.errorMessage)
                                || "\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25 - UnknownServiceException"
                                .equals(e.getMessage())) {
                            failure = new AMapException("http\u6216socket\u8fde\u63a5\u5931\u8d25 - ConnectionException",
                                    1, e.errorInfo);
                        } else {
                            failure = new AMapException(e.errorMessage, 1, e.errorInfo);
                        }
                    } catch (AMapException e) {
                        long endTime = System.currentTimeMillis();
                        CommonUtilsKt.recordResponseStat(this.context, getRequestPath(), endTime - startTime, false);
                        // An AMapException from sending or parsing is retried without any delay,
                        // and only the one from the final attempt is kept.
                        attempt++;
                        if (attempt >= this.maxRetryCount) {
                            failure = e;
                        }
                    }
                } catch (Throwable t) {
                    // Anything thrown inside an attempt, including the exceptions built while
                    // handling an interrupted wait, first stores the current result in the cache,
                    // which may be null.
                    if (cacheEnabled && !fromCache) {
                        ResultCache.getInstance().put(cacheKey, result);
                    }
                    throw t;
                }
                if (cacheEnabled && !fromCache) {
                    // Runs after every attempt that did not throw. With maxRetryCount 2, a failed
                    // first attempt leaves failure and result null, so null is cached before the
                    // retry.
                    ResultCache.getInstance().put(cacheKey, failure == null ? result : null);
                }
                if (failure != null) {
                    throw failure;
                }
            }
            // Unchecked cast; the result is null when maxRetryCount is 0 or less, because the loop
            // never runs.
            return (V) result;
        } catch (AMapException e) {
            throw e;
        } catch (Throwable t) {
            t.printStackTrace();
            throw new AMapException("未知错误");
        }
    }
}
