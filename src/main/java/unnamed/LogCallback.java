/*
 * Receives log output: a priority, an optional tag and throwable, and a Function0 producing the
 * message.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Callback interface for log output.
 */
@FunctionalInterface
public interface LogCallback
{
    void log(int priority, @Nullable String tag, @Nullable Throwable throwable, @Nullable kotlin.jvm.functions.Function0<Object> message);
}
