package unnamed;

import androidx.annotation.RestrictTo;

/**
 * An enum with the single constant INSTANCE; RestrictTo limits its use to the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum Singleton {
    /**
     * The instance.
     */
    INSTANCE;
}
