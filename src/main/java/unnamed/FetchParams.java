/*
 * Immutable value object whose equality, hashing and text form are all built from its key, mode
 * and api fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FetchParams {
    public final String key;
    public final String mode;
    public final String api;

    /**
     * A null key or mode is rejected here, before any field is set.
     */
    public FetchParams(String key, String mode, String api) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.key = key;
        this.mode = mode;
        this.api = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FetchParams) {
                FetchParams other = (FetchParams) o;
                // Intrinsics.areEqual compares null-safely, so two null fields count as equal.
                if (Intrinsics.areEqual(key, other.key) && Intrinsics.areEqual(mode, other.mode) && Intrinsics.areEqual(api, other.api)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String key = this.key;
        // Combines the fields as (hash(key)*31 + hash(mode))*31 + hash(api), with a null field
        // contributing 0, so objects that are equal by equals hash alike.
        int result = (key != null ? key.hashCode() : 0) * 31;
        String mode = this.mode;
        int result1 = (result + (mode != null ? mode.hashCode() : 0)) * 31;
        String api = this.api;
        return result1 + (api != null ? api.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextHelpers.appendToString(TextHelpers.newStringBuilder("FetchParams(key=").append(key).append(", mode=").append(mode).append(", api="), api, ")");
    }

}
