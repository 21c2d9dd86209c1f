package unnamed;

/**
 * Wraps another throwable, passing it unchanged to the parent as the cause.
 */
public class CauseException extends ChainedException {
    public CauseException(Throwable cause) {
        super(cause);
    }
}
