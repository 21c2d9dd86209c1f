package unnamed;

/**
 * RuntimeException that wraps a thrown Throwable.
 */
public final class WrappedRuntimeException extends RuntimeException {

  /**
   * Keeps the cause, so its stack trace is reported together with this exception.
   */
  public WrappedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
