/*
 * Logs a missing-parameter message and returns one lazily created shared instance, the same one on
 * every later call. toString serializes the instance with JsonHelper.
 */
package unnamed;

public class JsBridgeError {
    public static JsBridgeError fallbackError;
    public static JsBridgeError sharedError;

    public static JsBridgeError logMissingParam(String error) {
        if (sharedError == null) {
            sharedError = new JsBridgeError();
        }
        LogKt.logVerboseFormatted("JsBridgeError", "miss param Error:" + error);
        return sharedError;
    }

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
