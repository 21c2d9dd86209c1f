/*
 * A success response with no body. Every instance equals every other instance of this class, each
 * hashes to 0, and each prints with body=null.
 */
package unnamed;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ApiSuccessResponse2<T> extends ApiCall<T> {

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ApiSuccessResponse2) {
                ApiSuccessResponse2 apiSuccessResponse2 = (ApiSuccessResponse2) other;
                Objects.requireNonNull(apiSuccessResponse2);
                // Both sides are null, so this is true for any other instance of the class.
                return Intrinsics.areEqual((Object) null, null);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "ApiSuccessResponse(body=null)";
    }
}
