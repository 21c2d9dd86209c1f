/*
 * Resolves a host name to an address through an HTTP DNS query and caches each answer per host in
 * a static map. getAddress reuses an entry until it is older than MAX_AGE (600,000 ms, ten
 * minutes), then calls lookup, which falls back to the system resolver whenever the HTTP query
 * yields no address.
 */
package com.normezo.kwatchmanager.network.socket;

import androidx.collection.SimpleArrayMap;

import com.normezo.kwatchmanager.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;

public class DnsUtil {

    private static SimpleArrayMap<String, DnsInfo> cache = new SimpleArrayMap<>();
    private static final int MAX_AGE = 10 * 60 * 1000;

    public static InetAddress getAddress(String host) throws UnknownHostException {
        DnsInfo info = cache.get(host);
        if (info == null || System.currentTimeMillis() - info.timeMillis > MAX_AGE) {
            info = lookup(host);
            cache.put(host, info);
        }
        return info.address;
    }

    private static DnsInfo lookup(String host) throws UnknownHostException {
        InetAddress address = null;
        HttpURLConnection connection = null;
        try {
            // The host is appended as the dn query parameter; connecting and reading each time out
            // after 10 seconds.
            connection = (HttpURLConnection) new URL("http://119.29.29.29/d?dn=" + host).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                int len = connection.getContentLength();
                // Only a 200 response with a positive Content-Length is parsed; anything else
                // drops through to the system resolver.
                if (len > 0) {
                    byte[] bs = new byte[len];
                    is.read(bs);
                    String ipStr = new String(bs);
                    Logger.n("httpDns: " + ipStr);
                    if (ipStr.contains(";")) {
                        ipStr = ipStr.split(";")[0];
                    }
                    address = InetAddress.getByName(ipStr);
                    return new DnsInfo(address, System.currentTimeMillis());
                }
            }
        } catch (IOException e) {
            Logger.e(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        // the system resolver's answer is backdated so it expires after three minutes
        return new DnsInfo(InetAddress.getByName(host), System.currentTimeMillis() - 420000L);
    }

    public static class DnsInfo {
        public InetAddress address;
        public long timeMillis;

        public DnsInfo(InetAddress address, long timeMillis) {
            this.address = address;
            this.timeMillis = timeMillis;
        }
    }

}
