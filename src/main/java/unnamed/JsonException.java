/*
 * Unchecked exception with a message and an optional cause, thrown by PropertyBinder.setValue.
 */
package unnamed;

public class JsonException extends RuntimeException {
    public JsonException(String msg) {
        super(msg);
    }

    public JsonException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
