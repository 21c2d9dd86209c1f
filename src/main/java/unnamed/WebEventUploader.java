/*
 * Posts event payloads through a blocking OkHttp call and reports whether the server answered 201.
 * The log tag is fixed at construction from the anonymous flag. With encrypt set, the body becomes
 * Base64 of the UTF-8 payload, and an "encrypt" header carries Base64 of a PBKDF2-HMAC-SHA1 value
 * derived from that payload. The HashUtils singleton and its key factory are each created lazily
 * with a double-checked lock.
 */
package unnamed;

import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Request;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Call;
import okhttp3.ResponseBody;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * 通过 HTTP POST 上报事件，可选对请求体做 Base64 编码并附带 PBKDF2 派生值
 */

public class WebEventUploader {
    public Mapping<String, String> mapping;
    public final String logTag;
    public OkHttpClient httpClient;
    public volatile boolean enabled;
    public boolean anonymous;
    public String appId;

    public WebEventUploader(@NonNull OkHttpClient httpClient, boolean enabled, boolean anonymous, @NonNull String appId) {
        this.httpClient = httpClient;
        this.enabled = enabled;
        this.anonymous = anonymous;
        this.appId = appId;
        // The tag is "HmStat-AnonymousWebRecorder" when anonymous is true and
        // "HmStat-IdentifiedWebRecorder" otherwise.
        final StringBuilder sb = TextHelpers.newStringBuilder("HmStat-")
                .append(anonymous ? "AnonymousWebRecorder" : "IdentifiedWebRecorder");
        logTag = sb.toString();
    }

    /**
     * Blocks the calling thread until the response arrives. It returns true only for status 201;
     * any other code, or an IOException, is logged and yields false.
     */
    public boolean upload(String url, String data, boolean encrypt) {
        Response response = null;
        boolean ok = false;
        try {
            final Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .header("appid", appId);
            if (encrypt) {
                if (HashUtils.instance == null) {
                    synchronized (HashUtils.class) {
                        // The re-check inside the lock stops two threads that both saw null from
                        // each creating an instance.
                        if (HashUtils.instance == null) {
                            HashUtils.instance = new HashUtils();
                        }
                    }
                }
                final HashUtils hashUtils = HashUtils.instance;
                // 延迟创建 PBKDF2 密钥工厂
                if (hashUtils.keyFactory == null) {
                    synchronized (hashUtils.lock) {
                        // If the algorithm is unavailable, the factory stays null, the lookup is
                        // repeated on the next call and encoded stays null.
                        if (hashUtils.keyFactory == null) {
                            try {
                                hashUtils.keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
                            } catch (NoSuchAlgorithmException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                final SecretKeyFactory keyFactory = hashUtils.keyFactory;
                byte[] encoded = null;
                if (keyFactory != null) {
                    SecretKey key;
                    try {
                        // The arguments are the payload characters as password, HashUtils.salt, 10
                        // iterations and 256 bits. getEncoded therefore yields 32 bytes, which
                        // become 44 Base64 characters.
                        key = keyFactory.generateSecret(new PBEKeySpec(data.toCharArray(), HashUtils.salt, 10, 256));
                    } catch (InvalidKeySpecException e) {
                        e.printStackTrace();
                        key = null;
                    }
                    if (key != null) {
                        encoded = key.getEncoded();
                    }
                }
                // When no key was derived, the header is still sent with an empty value rather
                // than left out.
                final String encrypted = encoded == null ? "" : new String(Base64.encode(encoded, Base64.NO_WRAP), HashUtils.UTF_8);
                // NO_WRAP keeps the Base64 body on a single line with no line breaks.
                final String encodedData = new String(Base64.encode(data.getBytes(HashUtils.UTF_8), Base64.NO_WRAP), HashUtils.UTF_8);
                requestBuilder.header("encrypt", encrypted);
                requestBuilder.method("POST", RequestBody.create(MediaType.get("application/json"), encodedData));
            } else {
                requestBuilder.method("POST", RequestBody.create(MediaType.get("application/json"), data));
            }
            // execute runs the request synchronously on the caller's thread.
            final Call call = (Call) httpClient.newCall(requestBuilder.build());
            response = call.execute();
            // Only 201 counts as success; a 200, for example, goes to the failure branch.
            if (response.code() == 201) { // 上传成功
                ok = true;
                AnalyticsSdkLog.getInstance().info(logTag, "上传事件成功");
            } else { // 上传失败
                final ResponseBody body = response.body();
                // string() reads the whole body, and the finally block still closes it afterwards.
                final String msg = body != null ? body.string() : null;
                // The logged size is data.length(), the character count of the original payload,
                // not of the encoded body.
                AnalyticsSdkLog.getInstance().warn(logTag, String.format(Locale.CHINA, "上传事件失败, response code: %d, response body: %s, request body size: %s", response.code(), msg, data.length()));
            }
        } catch (IOException e) {
            // Only IOException is caught here. Runtime exceptions, such as
            // IllegalArgumentException for a malformed URL from Request.Builder.url, reach the
            // caller.
            AnalyticsSdkLog.getInstance().error(logTag, e, String.format(Locale.CHINA, "上传事件时发生异常, request body size: %s", data.length()));
        } finally {
            // Closing the body releases the connection on both the success and failure paths.
            if (response != null) {
                if (response.body() != null) {
                    response.body().close();
                }
            }
        }
        return ok;
    }
}
