/*
 * HashMap whose get retries a missing String key in lower case, so entries stored under lower-case
 * keys match lookups in any casing.
 */
package unnamed;

import java.util.HashMap;

public class CaseInsensitiveMap<K, V> extends HashMap<K, V>
{
    @Override
    public V get(final Object o) {
        if (o == null || this.containsKey(o) || !(o instanceof String)) {
            return super.get(o);
        }
        final String lowerCase = ((String)o).toLowerCase();
        if (this.containsKey(lowerCase)) {
            return this.get(lowerCase);
        }
        return null;
    }
}
