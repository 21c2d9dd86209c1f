/*
 * Unchecked Error that carries a message and the Throwable that caused it.
 */
package unnamed;

public final class FatalError extends Error {
    public FatalError(String message, Throwable cause) {
        super(message, cause);
    }
}
