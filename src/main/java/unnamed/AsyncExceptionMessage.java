package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Builds the log text only when invoked: why an upload failed.
 */
public final class AsyncExceptionMessage implements Function0 {
    public final Throwable error;

    public AsyncExceptionMessage(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object invoke() {
        return "upload failed: " + (error == null ? null : error.getMessage());
    }
}
