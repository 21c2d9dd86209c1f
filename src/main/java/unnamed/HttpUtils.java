/*
 * Static helpers for HTTP handling: a lazily built shared Gson, URL decoding with logging, a
 * content-type prefix test and a text-level JSON unescape.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import unnamed.LogKt;
import com.google.gson.Gson;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class HttpUtils {

    public static String[] MIME_PREFIXES = {"application/", "text/", "audio/", "video/", "image/"};
    public static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            synchronized (HttpUtils.class) {
                // The second check inside the class lock stops a thread that waited on the lock
                // from replacing an instance another thread just built.
                if (gson == null) {
                    GsonBuilder gsonFactory = new GsonBuilder();
                    gson = gsonFactory.create();
                }
            }
        }
        return gson;
    }

    public static String decodeUrl(String url) {
        String result = url;
        try {
            result = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogKt.logInfoFormatted("HMHttpUtils", "decode failed");
        }
        LogKt.logVerboseFormatted("HMHttpUtils", TextHelpers.concat2("decode:", result));
        return result;
    }

    public static boolean isMediaType(String str) {
        for (String pre : MIME_PREFIXES) {
            // This is a substring match, so a value like text/html; charset=utf-8 counts; a null
            // str throws NullPointerException.
            if (str.contains(pre)) return true;
        }
        return false;
    }

    public static String unescapeJson(String s) {
        // Quote-bracket pairs are stripped first, so {"a":"[1]"} becomes {"a":[1]}. Escaped quotes
        // and slashes are unescaped afterwards, anywhere in the text.
        String result = s.replace("\"[", "[")
                .replace("]\"", "]")
                .replace("}\"", "}")
                .replace("\"{", "{")
                .replace("\\\"", "\"")
                .replace("\\/", "/");
        return result;
    }
}
