/*
 * Maps Type objects to values by reference identity, using a fixed-size table of chained buckets
 * that never grows. get and put mask System.identityHashCode to pick a bucket, then walk its
 * linked entries comparing keys with ==. Two equal but distinct Type instances are therefore
 * separate keys.
 */
package unnamed;

import java.lang.reflect.Type;

public class IdentityTypeMap<V> {
    public final IdentityTypeMap.TypeMapEntry<V>[] buckets;
    public final int mask;

    public final V get( Type key) {
        // Example: with 16 buckets the mask is 15, so an identity hash of 37 lands in bucket 37 &
        // 15 = 5.
        int idx = System.identityHashCode(key) & this.mask;

        for(IdentityTypeMap.TypeMapEntry entry = this.buckets[idx]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                return (V)entry.value;
            }
        }

        return null;
    }

    public boolean put(Type key, V value) {
        int hash = System.identityHashCode(key);
        int idx = this.mask & hash;

        for(IdentityTypeMap.TypeMapEntry entry = this.buckets[idx]; entry != null; entry = entry.next) {
            if (key == entry.key) {
                entry.value = value;
                return true;
            }
        }

        // New entries go at the head of the chain. The return value tells a replacement (true)
        // from an insertion (false).
        this.buckets[idx] = new IdentityTypeMap.TypeMapEntry<>(key, value, hash, this.buckets[idx]);
        return false;
    }

    // The bucket count must be a power of two, as the index is masked with buckets - 1.
    public IdentityTypeMap(int buckets) {
        this.mask = buckets - 1;
        this.buckets = (IdentityTypeMap.TypeMapEntry<V>[])(new IdentityTypeMap.TypeMapEntry[buckets]);
    }

    public static final class TypeMapEntry<V> {
        public final Type key;
        public V value;
        public final IdentityTypeMap.TypeMapEntry<V> next;

        // The hash is accepted but not stored.
        public TypeMapEntry(Type key, V value, int hash, IdentityTypeMap.TypeMapEntry<V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
