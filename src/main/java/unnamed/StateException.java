/*
 * An unchecked exception that carries an optional, possibly null, message.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class StateException extends RuntimeException {
    public StateException(@Nullable String message) {
        super(message);
    }
}
