/*
 * A map preloaded with the integer keys 102 and 190, each mapped to null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class ExcludedCodesMap extends HashMap<Integer, Set<Integer>> {
    public ExcludedCodesMap() {
        put(Integer.valueOf(102), null);
        put(Integer.valueOf(190), null);
    }
}
