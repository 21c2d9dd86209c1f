/*
 * Sends HTTP requests through the inherited NetworkHelper methods from one shared instance, and
 * before each request may record an API event with ShareSDK. Every public overload either fills in
 * null for missing arguments and forwards to a fuller overload, or calls the private logging
 * helper and then one of jsonPost, httpGet, httpPost or rawPost.
 */
package cn.sharesdk.framework.a;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.mob.tools.network.HTTPPart;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.network.RawNetworkCallback;

import java.util.ArrayList;

public class b extends NetworkHelper {
    private static b a;

    private b() {
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static b a() {
        if (a == null) {
            a = new b();
        }
        return a;
    }

    /**
     * The null third argument fits only the overload taking a KVPair, so this ends in httpPost,
     * not jsonPost.
     */
    public String b(String url, ArrayList<KVPair<String>> raws, String action, int counts) throws Throwable {
        return a(url, raws, null, action, counts);
    }

    public String b(String url, ArrayList<KVPair<String>> raws, ArrayList<KVPair<String>> headers, NetworkHelper.NetworkTimeOut timeout, String action, int counts) throws Throwable {
        a(action, counts);
        return super.jsonPost(url, raws, headers, timeout);
    }

    public String a(String url, ArrayList<KVPair<String>> rawParams, String action, int counts) throws Throwable {
        // The casts make the null arguments fit only the ArrayList-and-timeout overload, which
        // ends in httpGet.
        return a(url, rawParams, (ArrayList) null, (NetworkHelper.NetworkTimeOut) null, action, counts);
    }

    public String a(String url, ArrayList<KVPair<String>> rawParams, ArrayList<KVPair<String>> params, NetworkHelper.NetworkTimeOut timeout, String action, int counts) throws Throwable {
        a(action, counts);
        return super.httpGet(url, rawParams, params, timeout);
    }

    public String a(String url, ArrayList<KVPair<String>> rawParams, KVPair<String> params, String action, int counts) throws Throwable {
        return a(url, rawParams, params, null, action, counts);
    }

    public String a(String url, ArrayList<KVPair<String>> rawParams, KVPair<String> params, ArrayList<KVPair<String>> headerParams, String action, int counts) throws Throwable {
        return a(url, rawParams, params, headerParams, null, action, counts);
    }

    public String a(String url, ArrayList<KVPair<String>> rawParams, KVPair<String> params, ArrayList<KVPair<String>> headerParams, NetworkHelper.NetworkTimeOut timeout, String action, int counts) throws Throwable {
        a(action, counts);
        return super.httpPost(url, rawParams, params, headerParams, timeout);
    }

    public void a(String url, ArrayList<KVPair<String>> headers, HTTPPart part, RawNetworkCallback cb, String action, int counts) throws Throwable {
        a(action, counts);
        super.rawPost(url, headers, part, cb, null);
    }

    /**
     * Runs before the request is sent, so an event is logged even when the request then throws;
     * nothing is logged for a null or empty action or for counts of 0 or less.
     */
    private void a(String action, int counts) {
        if (!TextUtils.isEmpty(action) && counts > 0) {
            ShareSDK.logApiEvent(action, counts);
        }

    }
}
