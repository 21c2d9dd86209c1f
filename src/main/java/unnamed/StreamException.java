package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * I/O error carrying a message.
 */
public final class StreamException extends IOException {

    /**
     * The message may be null.
     */
    public StreamException(@Nullable String message) {
        super(message);
    }
}
