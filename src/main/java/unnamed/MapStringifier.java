/*
 * Defers building a map's text until invoked; the string comes from the map's toString at that
 * moment, not at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

public final class MapStringifier extends Lambda implements Function0 {

    public final Map<String, String> map;

    public MapStringifier(Map<String, String> map) {
        super(0);
        this.map = map;
    }

    @Override
    public Object invoke() {
        return this.map.toString();
    }
}
