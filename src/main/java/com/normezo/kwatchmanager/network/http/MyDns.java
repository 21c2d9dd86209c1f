package com.normezo.kwatchmanager.network.http;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import unnamed.a53;
import unnamed.h33;
import unnamed.n33;
import unnamed.o33;
import unnamed.r33;
import unnamed.t33;
import unnamed.u33;
import okhttp3.Cache;
import unnamed.y33;

/**
 * 客户端httpDns
 */
public class MyDns implements h33 {

    private String dnsCacheDir;
    private r33 httpDnsclient;

    public MyDns(String dnsCacheDir) {
        this.dnsCacheDir = dnsCacheDir;
    }


    private r33 getHttpDnsClient() {
        if (httpDnsclient == null) {

            r33.b builder = new r33.b();
            builder.a(new o33() {
                @Override
                public y33 intercept(o33.a chain) throws IOException {
                    u33 request = ((a53) chain).f;
                    y33 originalResponse = ((a53) chain).a(request);
                    y33.a builder1 = new y33.a(originalResponse);
                    builder1.d("Cache-Control", "max-age=" + 600);
                    y33 mDNSBackground = builder1.a();
                    return mDNSBackground;
                }
            });
            builder.j = new Cache(new File(this.dnsCacheDir) , 2 * 1024 * 1024);
            builder.k = null;
            httpDnsclient = new r33(builder);
        }
        return httpDnsclient;
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {

        if (host == null) throw new UnknownHostException("hostname == null");

        n33.a urlBuilder = new n33.a();
        urlBuilder.g("http");
        urlBuilder.d("119.29.29.29");
        urlBuilder.f("d", 0, 1, false, false);
        urlBuilder.a("dn", host);
        n33 url =urlBuilder.b();

        u33.a requestBuilder = new u33.a();
        requestBuilder.f(url);
        requestBuilder.d("GET", null);
        u33 request = requestBuilder.a();

        try {

            y33 response = ((t33) getHttpDnsClient().a(request)).b();

            if (response.b()) {
                String results = response.g.k();
                if (!TextUtils.isEmpty(results)) {
                    if (results.contains(";")) {
                        results = results.split(";")[0];
                    }
                    return Arrays.asList(InetAddress.getAllByName(results));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
        return Arrays.asList(InetAddress.getAllByName(host));
    }
}
