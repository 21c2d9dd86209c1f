/*
 * OkHttp Dns that resolves hosts through an HTTP DNS service queried by IP address, falling back
 * to the system resolver. The service's answers pass through a disk-cached OkHttpClient built on
 * first use. Its network interceptor sets a ten-minute max-age, so repeated lookups can be served
 * from cache.
 */
package com.normezo.kwatchmanager.network.http;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Cache;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 客户端httpDns
 */
public class MyDns implements Dns {

    private String dnsCacheDir;
    private OkHttpClient httpDnsclient;

    public MyDns(String dnsCacheDir) {
        this.dnsCacheDir = dnsCacheDir;
    }


    private OkHttpClient getHttpDnsClient() {
        if (httpDnsclient == null) {

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request request = chain.request();
                    Response originalResponse = chain.proceed(request);
                    Response.Builder builder1 = originalResponse.newBuilder();
                    // Overwrites the reply's Cache-Control so the 2 MiB cache under dnsCacheDir
                    // may reuse each answer for 600 seconds, whatever the server sent.
                    builder1.header("Cache-Control", "max-age=" + 600);
                    Response mDNSBackground = builder1.build();
                    return mDNSBackground;
                }
            });
            builder.cache(new Cache(new File(this.dnsCacheDir) , 2 * 1024 * 1024));
            httpDnsclient = builder.build();
        }
        return httpDnsclient;
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        // A null host throws at once instead of falling back to the system resolver.
        if (host == null) throw new UnknownHostException("hostname == null");

        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        urlBuilder.scheme("http");
        urlBuilder.host("119.29.29.29");
        urlBuilder.addPathSegment("d");
        urlBuilder.addQueryParameter("dn", host);
        HttpUrl url =urlBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("GET", null);
        Request request = requestBuilder.build();

        try {

            Response response = getHttpDnsClient().newCall(request).execute();

            if (response.isSuccessful()) {
                String results = response.body().string();
                if (!TextUtils.isEmpty(results)) {
                    // Only the part before the first ';' is passed on for resolution.
                    if (results.contains(";")) {
                        results = results.split(";")[0];
                    }
                    // getAllByName parses an address literal without a lookup. If it throws
                    // UnknownHostException, that is an IOException, so the catch below falls back.
                    return Arrays.asList(InetAddress.getAllByName(results));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        // Reached on a failed request, a non-success status, an empty body or a caught
        // IOException; the system resolver then handles the original host.
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
