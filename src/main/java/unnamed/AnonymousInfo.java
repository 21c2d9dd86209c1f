package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Has no fields, so every instance equals every other, hashes to 0 and prints the same fixed text.
 */
public final class AnonymousInfo {

    /** The anonymous user's country, which this info does not keep. */
    public String getCountry() {
        return null;
    }

    // Override equals method to compare instances
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;  // Check if the same object
        if (!(other instanceof AnonymousInfo)) return false;  // Check if other is of the same class

        // userId, token and region are always null
        return Intrinsics.areEqual((Object) null, null)
            && Intrinsics.areEqual((Object) null, null)
            && Intrinsics.areEqual((Object) null, null);
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "AnonymousInfo(userId=null, token=null, region=null)";
    }
}
