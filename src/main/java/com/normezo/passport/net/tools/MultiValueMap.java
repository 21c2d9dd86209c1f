package com.normezo.passport.net.tools;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A map from each key to a list of values.
 */
public interface MultiValueMap<K, V> {
    void add(K key, V value);

    void clear();

    boolean containsKey(K key);

    Set<Map.Entry<K, List<V>>> entrySet();

    V getValue(K key, int index);

    List<V> getValues(K key);

    boolean isEmpty();

    Set<K> keySet();

    List<V> remove(K key);

    void set(K key, V value);

    int size();

    List<V> values();

    void set(K key, List<V> value);

    void add(K key, List<V> value);

    void set(Map<K, List<V>> map);
}
