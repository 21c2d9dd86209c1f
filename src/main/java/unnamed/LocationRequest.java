/*
 * A BaseRequest whose overridden getters return public fields that callers fill in after
 * construction. Unless a caller sets them, the byte arrays, maps and sessionId stay null, token,
 * secret and key stay empty strings, and both flags stay false. The request type is fixed as
 * "loc".
 */
package unnamed;

import android.content.Context;

import java.util.Map;

public final class LocationRequest extends BaseRequest {
    /**
     * The getters return these fields as stored, with no copying or null checks, so a caller that
     * sets nothing gets back nulls and empty strings.
     */
    public byte[] payload = null;
    public boolean debug = false;
    public String sessionId = null;
    public String secret = "";
    public Map<String, String> params = null;
    public boolean secure = false;
    public Map<String, String> headers = null;
    public String token = "";
    public String key = "";
    public byte[] signature = null;

    public LocationRequest(Context context, SdkPackageInfo sdkPackageInfo) {
        super(context, sdkPackageInfo);
    }

    @Override
    public final byte[] getPayload() {
        return this.payload;
    }

    @Override
    public final byte[] getSignature() {
        return this.signature;
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final String getSecret() {
        return this.secret;
    }

    @Override
    public final boolean isDebug() {
        return this.debug;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.params;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    /**
     * This is the only fixed value here; every instance reports the type "loc", whatever its
     * fields hold.
     */
    @Override
    public final String getType() {
        return "loc";
    }

    @Override
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override
    public final boolean isSecure() {
        return this.secure;
    }
}
