package unnamed;

/**
 * Own subtype, so callers can catch it apart from other NullPointerExceptions.
 */
public class NullValueException extends NullPointerException {}
