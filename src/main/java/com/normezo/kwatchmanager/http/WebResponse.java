/*
 * Holds a server reply's envelope of code, message, data and correlation_id. The static parse and
 * factory methods forward to a single Companion instance. Missing fields get defaults rather than
 * errors: code becomes CODE_PARSE_FAILED and the strings become empty, and text that is not valid
 * JSON yields a response with only that code set. The fields are public and mutable, and can also
 * be reached through the getters and setters.
 */
package com.normezo.kwatchmanager.http;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebResponse {

    public static final Companion Companion = new Companion();
    public static final int CODE_AUTH_INVALID = 0;
    public static final int CODE_MUTEX = -1;
    public static final int CODE_NONE = -2;
    public static final int CODE_OK = 1;
    public static final int CODE_PARSE_FAILED = 2;
    /**
     * empty() returns true only for this code.
     */
    public static final int CODE_EMPTY = 50001;

    /**
     * CODE_NONE stays in place until parse or setCode overwrites it.
     */
    public int code = CODE_NONE;
    public String message = "";
    public String data = "";
    public String correlationId = "";
    /**
     * Holds the parsed object's toString output rather than the text it was parsed from; the
     * no-body factory leaves it empty.
     */
    public String response = "";

    public WebResponse() {
        super();
    }

    /**
     * Copies four fields but not response, so the target keeps its own raw text.
     */
    public final void copy(WebResponse response) {
        code = response.code;
        message = response.message;
        data = response.data;
        correlationId = response.correlationId;
    }

    public final int getCode() {
        return code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final boolean empty() {
        return code == CODE_EMPTY;
    }

    public final boolean success() {
        return code == CODE_OK;
    }

    public static final WebResponse parse(String jsonStr) {
        return Companion.parse(jsonStr);
    }

    public static final WebResponse parse(JSONObject obj) {
        return Companion.parse(obj);
    }

    public static final WebResponse createNoBodySuccessResponse() {
        return Companion.createNoBodySuccessResponse();
    }

    public static final class Companion {

        public Companion() {
        }

        public final WebResponse parse(String jsonStr) {
            try {
                return parse(new JSONObject(jsonStr));
            } catch (JSONException e) {
                e.printStackTrace();
                WebResponse response = new WebResponse();
                response.setCode(CODE_PARSE_FAILED);
                return response;
            }
        }

        public final WebResponse parse(JSONObject obj) {
            WebResponse response = new WebResponse();
            // A missing or non-numeric "code" gives 2, the same value used for text that is not
            // valid JSON.
            response.setCode(obj.optInt("code", CODE_PARSE_FAILED));
            response.setMessage(obj.optString("message", ""));
            // optString turns a nested object into its JSON text, which is why TokenHandler can
            // re-parse data with new JSONObject.
            response.setData(obj.optString("data", ""));
            response.correlationId = obj.optString("correlation_id", "");
            response.response = obj.toString();
            return response;
        }

        /**
         * Used where a reply has no body; because the code is CODE_OK, success() returns true.
         */
        public final WebResponse createNoBodySuccessResponse() {
            WebResponse response = new WebResponse();
            response.setCode(CODE_OK);
            response.setMessage("");
            response.setData("");
            response.correlationId = "";
            response.response = "";
            return response;
        }
    }
}
