package unnamed;

import android.content.Context;

/**
 * Lifecycle contract that takes an Android Context both to initialize and to release.
 */
public interface ContextAwareInitializer {
    void initialize(Context context);

    void release(Context context);
}
