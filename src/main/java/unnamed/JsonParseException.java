/*
 * Unchecked exception for JSON parse failures, created with a message, a cause or both.
 */
package unnamed;

public class JsonParseException extends RuntimeException {
    /**
     * Fixed so that serialized instances stay compatible.
     */
    public static final long serialVersionUID = -4086729973971783390L;

    public JsonParseException(String msg) {
        super(msg);
    }

    public JsonParseException(String msg, Throwable cause) {
        super(msg, cause);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
