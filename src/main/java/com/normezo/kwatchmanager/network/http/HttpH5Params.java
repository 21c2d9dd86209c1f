/*
 * Appends the userid, userkey, systype, apptype and sysver query parameters to an H5 page URL,
 * adding only those the URL lacks. URLRequest parses the existing query into a map, and
 * getH5SuffixUrl checks that map before appending values from AppDefault.
 */
package com.normezo.kwatchmanager.network.http;

import android.text.TextUtils;

import com.normezo.kwatchmanager.utils.AppDefault;

import java.util.HashMap;
import java.util.Map;

/**
 * Html5跳转的时候添加userid
 */
public class HttpH5Params {
    public static final String SYS_TYPE = "android";

    private static String TruncateUrlPage(String strURL) {//截取?号后面的参数
        String strAllParam = null;
        // The whole URL is lowercased, so existing keys are matched case-insensitively. split
        // drops trailing empty parts, so "a?" yields no query and null is returned.
        strURL = strURL.trim().toLowerCase();
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1 && arrSplit.length > 1 && arrSplit[1] != null)
            strAllParam = arrSplit[1];
        return strAllParam;

    }

    private static Map<String, String> URLRequest(String URL) {
        Map<String, String> mapRequest = new HashMap<String, String>();
        String strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null)
            return mapRequest;

        String[] arrSplit = strUrlParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                // A pair like "k=v=w" keeps only v; a bare key maps to an empty string.
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);

            } else {
                if (arrSplitEqual[0] != "")
                    mapRequest.put(arrSplitEqual[0], "");
            }
        }
        return mapRequest;
    }

    public static String getH5SuffixUrl(String url) {
        if (TextUtils.isEmpty(url))
            return url;
        AppDefault appUtil = new AppDefault();
        try {
            StringBuffer buffer = new StringBuffer();
            // Example: "p?userid=5" keeps userid and gets &userkey=…, &systype=android, &apptype=1
            // and &sysver=1.1.1 appended; "x?" ends up as "x?&userid=…" and so on.
            if (url.contains("?")) {
                Map<String, String> urlParams = URLRequest(url);
                if (!urlParams.containsKey("userid"))
                    buffer.append("&userid=" + appUtil.getUserid());

                if (!urlParams.containsKey("userkey"))
                    buffer.append("&userkey=" + appUtil.getUserkey());

                if (!urlParams.containsKey("systype"))
                    buffer.append("&systype=" + SYS_TYPE);

                if (!urlParams.containsKey("apptype"))
                    buffer.append("&apptype=" + "1");

                if (!urlParams.containsKey("sysver"))
                    buffer.append("&sysver=" + "1.1.1");

                // url is only reassigned after the buffer is complete, so any exception caught
                // below returns the input unchanged.
                url += buffer.toString();
            } else {
                buffer.append("userid=" + appUtil.getUserid()).append("&userkey=" + appUtil.getUserkey()).append("&systype=" + SYS_TYPE).append("&apptype=" + "1").append("&sysver=" + "1.1.1");
                url = url + "?" + buffer.toString();
            }
        } catch (Exception e) {
        }

        return url;
    }
}
