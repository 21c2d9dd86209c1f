/*
 * Result of a web call parsed from a JSON string with code, data and the full JSON text.
 * Unparsable input or a missing code yields code 2, and only code 1 counts as success.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class WebResponse {
    public String data = "";
    /**
     * The default -2 marks a response built without parsing; parse and fromJson always overwrite
     * it.
     */
    public int code = -2;
    public String json = "";

    public static WebResponse parse(String str) {
        try {
            // Malformed JSON is logged and becomes a response with code 2 and empty data and json.
            return fromJson(new JSONObject(str));
        } catch (JSONException e) {
            LogKt.logInfoFormatted("WebResponse", e.getMessage());
            WebResponse webResponse = new WebResponse();
            webResponse.code = 2;
            return webResponse;
        }
    }

    public boolean equals(Object other) {
        // Only the code is compared, so two responses with different data but the same code are
        // equal.
        return this.code == ((WebResponse) other).code;
    }

    public boolean isSuccess() {
        return this.code == 1;
    }

    public static WebResponse fromJson(JSONObject jsonObject) {
        WebResponse webResponse = new WebResponse();
        // A missing or non-numeric "code" falls back to 2, the same code as a parse failure.
        webResponse.code = jsonObject.optInt("code", 2);
        jsonObject.optString("message", "");
        webResponse.data = jsonObject.optString("data", "");
        jsonObject.optString("correlation_id", "");
        // The re-serialized object is kept so toString returns the whole response, not just data.
        webResponse.json = jsonObject.toString();
        return webResponse;
    }

    public String toString() {
        return this.json;
    }
}
