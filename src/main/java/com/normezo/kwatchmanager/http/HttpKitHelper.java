/*
 * Sets up a shared HTTP layer. initHttp fills an HttpKitScope with lazily evaluated factories for
 * the OkHttp client, base URL and Gson converter, plus a response handler that hands each response
 * to TokenHandler, and then copies them into HttpKit's static fields. The client is built only
 * when the registered supplier is invoked. createOkHttpClient adds application interceptors
 * (header injection first, then any from the SDK config) before network interceptors (body logging
 * on debug or internal configs, then curl logging). getRequestHeader supplies the headers and
 * falls back to an empty map instead of throwing.
 */
package com.normezo.kwatchmanager.http;

import com.normezo.kwatchmanager.SDKInstance;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.BaseUrlProvider;
import com.google.gson.Gson;
import unnamed.HeaderUtils;
import unnamed.HttpKit;
import unnamed.HttpKitScope;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.Interceptor;
import unnamed.LogKt;
import okhttp3.OkHttpClient;
import okhttp3.ConnectionSpec;
import java.util.Arrays;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.collections.CollectionsKt;

public final class HttpKitHelper {
    public static final String TAG = "HTTP_KIT";

    public static final HttpKitHelper INSTANCE = new HttpKitHelper();
    /**
     * One value is used for the connect, read and write timeouts, and it is read in seconds.
     */
    public static final long TIME_OUT = 60L;

    final OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(TIME_OUT, unit);
        builder.readTimeout(TIME_OUT, unit);
        builder.writeTimeout(TIME_OUT, unit);
        // MODERN_TLS together with CLEARTEXT lets the same client open both TLS and plain http
        // connections.
        builder.connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
        builder.retryOnConnectionFailure(true);
        // Application interceptors run in list order, so the header interceptor sees each request
        // before any interceptor supplied by the config; a null entry from the config list is
        // rejected here with IllegalArgumentException.
        for (Interceptor interceptor : getOkHttpInterceptors()) {
            if (interceptor == null) {
                throw new IllegalArgumentException("interceptor == null");
            }
            builder.addInterceptor(interceptor);
        }
        // These are added as network interceptors, so the loggers see the request as it is sent,
        // including headers added by the application interceptors above.
        Iterator<Interceptor> iterator = getGlobalOkHttpNetworkInterceptors().iterator();
        while (iterator.hasNext()) {
            builder.addNetworkInterceptor(iterator.next());
        }
        return builder.build();
    }

    final Map<String, String> getRequestHeader() {
        try {
            return HeaderUtils.getRequestHeaders();
        } catch (Throwable e) {
            // Catching Throwable also covers Errors; the failure is logged and an empty mutable
            // map is returned.
            LogKt.logError(TAG, "\u83b7\u53d6Header\u4fe1\u606f\u65f6\u51fa\u9519", e, () -> e.getMessage());
            return new LinkedHashMap<>();
        }
    }

    private final List<Interceptor> getGlobalOkHttpNetworkInterceptors() {
        List<Interceptor> list = new ArrayList<>();
        SDKInstance instance = SDKInstance.INSTANCE;
        // Full body logging only for debug or internal builds
        if (instance.getHollywoodConfig().getDebug() || instance.getHollywoodConfig().getInternal()) {
            HttpLoggingInterceptor httpLoggingInterceptor =
                    new HttpLoggingInterceptor(message -> LogKt.logDebug(TAG, () -> message));
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            list.add(httpLoggingInterceptor);
        }
        // Unlike the body logger, the curl interceptor is added whatever the build config.
        list.add(new CurlInterceptor(message -> LogKt.logDebug(TAG, () -> message)));
        return list;
    }

    private final List<Interceptor> getOkHttpInterceptors() {
        List<Interceptor> list = new ArrayList<>();
        // The lambda defers the header lookup until the interceptor calls it, rather than reading
        // the headers once when the client is built.
        list.add(new HeaderInterceptor(() -> INSTANCE.getRequestHeader()));
        List<Interceptor> interceptors = SDKInstance.INSTANCE.getHollywoodConfig().getInterceptors();
        // The config may return null, which simply leaves only the header interceptor.
        if (interceptors != null) {
            list.addAll(interceptors);
        }
        return list;
    }

    public static final void initHttp(String baseUrl) {
        HttpKitScope scope = new HttpKitScope();
        // Each invocation of this supplier builds a new client through createOkHttpClient.
        scope.okHttpClientLazy = () -> INSTANCE.createOkHttpClient();
        scope.baseUrlLazy = new BaseUrlProvider(baseUrl);
        scope.responseBodyConverterLazy = () -> GsonConverterFactory.create(new Gson());
        scope.responseHandler = (response, json) -> TokenHandler.INSTANCE.interceptProcessing(response, json);

        // The base URL and converter are resolved right away, while the client stays behind its
        // supplier.
        HttpKit.baseUrl = scope.baseUrlLazy.invoke();
        HttpKit.converterFactory = scope.responseBodyConverterLazy.invoke();
        // Register the client under the default key
        HttpKit.clientMap.put("_\uffe5_HttpKit", scope.okHttpClientLazy);
        HttpKit.responsePreHandleMap = scope.responsePreHandleMap;
        // HttpKit holds the same map object assigned just above, so this entry added afterwards is
        // still visible through HttpKit.
        scope.responsePreHandleMap.put("0102", null);
        HttpKit.responseHandler = scope.responseHandler;
    }
}
