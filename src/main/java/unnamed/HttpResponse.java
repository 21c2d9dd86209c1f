/*
 * Carries the outcome of one HTTP exchange as public fields (URL, tag, headers, success flag,
 * status code, raw body bytes and error) and adds helpers to read it. getBodyString turns the
 * bytes into text. getValueByPath then walks nested JSON in which each step's value is itself a
 * JSON string, and isJsonString decides when that walk stops. isHttpSuccess combines the flag with
 * a status range, and toString prints the main fields as a framed multi-line block.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {
    public String url;
    public String tag;
    public Map<String, String> headers;
    public boolean success;
    public int statusCode;
    public byte[] responseBody;
    public Throwable error;
    /** The status line's text, how long the request took (ms) and when its answer came. */
    public String message;
    public long duration;
    public long timestamp;

    /**
     * Returns the current text as-is once every key is used or the text is not a JSON object. For
     * example, paths {"data","name"} on {"data":"{\"name\":\"x\"}"} yield x. getString throws
     * JSONException for a missing key. A text with no bracket makes isJsonString throw.
     */
    public final String getValueByPath(String response, String[] paths, int idx) throws JSONException {
        if (paths.length == idx) {
            return response;
        }
        if (!isJsonString(response)) {
            return response;
        }
        JSONObject jo = new JSONObject(response);
        String value = jo.getString(paths[idx]);
        return getValueByPath(value, paths, idx + 1);
    }

    public String getBodyString(Charset charset) {
        if (this.responseBody == null || this.responseBody.length == 0) {
            return null;
        }
        return new String(this.responseBody, charset);
    }

    // True when the text starts as a JSON object rather than a JSON array
    public final boolean isJsonString(String response) {
        // Both indexes refer to the trimmed text. An array is chosen only when '[' is the very
        // first character.
        int indexArray = response.trim().indexOf("[");
        int indexJson = response.trim().indexOf("{");
        if (indexArray < 0 && indexJson < 0) {
            throw new IllegalArgumentException();
        } else if (indexArray == 0) {
            return false;
        } else {
            // For example, "x{[" gives indexJson 1 and indexArray 2, so the result is true.
            if (indexJson == 0 || indexArray > indexJson) {
                return true;
            }
            return false;
        }
    }

    public boolean isHttpSuccess() {
        // Both conditions must hold, so a 204 with success false still gives false.
        return this.success && this.statusCode >= 200 && this.statusCode <= 207;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        // Bytes are decoded with the platform default charset and prefixed by whether they were
        // null.
        String body = TextHelpers.newStringBuilder("(is null:").append(this.responseBody == null).append(") ").append(this.responseBody == null ? "null" : new String(this.responseBody)).toString();
        return TextHelpers.newStringBuilder("\n----------------\nmUrl:").append(this.url).append("\nmTag:").append(this.tag).append("\nmSuccess:").append(this.success)
                .append("\nmStatusCode:").append(this.statusCode).append("\nmResponseBody:").append(body).append("\n----------------\n")
                .toString();
    }
}
