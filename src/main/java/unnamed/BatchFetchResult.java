/*
 * Value holder for a batch fetch: maps each FetchParams to its FetchResult of string pairs, and
 * takes equality, hash and text all from that map.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class BatchFetchResult {
    public final Map<FetchParams, FetchResult<Map<String, String>>> resultItems;

    @SuppressWarnings("unchecked")
    public BatchFetchResult(Map<FetchParams, ? extends FetchResult<Map<String, String>>> resultItems) {
        super();
        Intrinsics.checkNotNullParameter(resultItems, "resultItems");
        // The unchecked cast only drops the wildcard. The caller's map is kept by reference, so
        // later changes to it show through this object.
        this.resultItems = (Map<FetchParams, FetchResult<Map<String, String>>>) (Map) resultItems;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BatchFetchResult) {
                BatchFetchResult result = (BatchFetchResult) other;
                // Two results are equal when their maps are equal entry by entry.
                if (Intrinsics.areEqual(this.resultItems, result.resultItems)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Map<FetchParams, FetchResult<Map<String, String>>> items = this.resultItems;
        return items != null ? items.hashCode() : 0;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("BatchFetchResult(resultItems=").append(this.resultItems).append(")").toString();
    }
}
