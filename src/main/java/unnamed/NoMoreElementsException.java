package unnamed;

import java.util.NoSuchElementException;

/**
 * Thrown when there are no more elements.
 */
public final class NoMoreElementsException extends NoSuchElementException {
    /**
     * Constructs an instance of the exception.
     *
     * @param s the detail message
     */
    public NoMoreElementsException(final String s) {
        // Only the message is kept; no cause is attached.
        super(s);
    }

}
