/*
 * Keeps several values per key on top of a caller-supplied Map<K, List<V>>, which every method
 * reads and writes in place rather than copying. add appends to a per-key list created on first
 * use, the set overloads remove a key before adding, and values flattens all lists in
 * key-iteration order.
 */
package com.normezo.passport.net.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BasicMultiValueMap<K, V> implements MultiValueMap<K, V> {
    public Map<K, List<V>> mSource;

    public BasicMultiValueMap(Map<K, List<V>> source) {
        mSource = source;
    }

    @Override
    public void add(K key, V value) {
        // A null key is silently dropped, so add never stores a list under null.
        if (key != null) {
            boolean notExist = !mSource.containsKey(key);
            if (notExist) {
                mSource.put(key, new ArrayList<>(2));
            }
            mSource.get(key).add(value);
        }
    }

    @Override
    public void clear() {
        mSource.clear();
    }

    @Override
    public boolean containsKey(K key) {
        return mSource.containsKey(key);
    }

    @Override
    public Set<Map.Entry<K, List<V>>> entrySet() {
        return mSource.entrySet();
    }

    public Map<K, List<V>> getSource() {
        return mSource;
    }

    @Override
    public V getValue(K key, int index) {
        V value = null;
        List<V> valueList = mSource.get(key);
        // Returns null when the key is absent or index >= size, e.g. index 2 on [a, b]; a stored
        // null value looks the same.
        if (valueList != null && index < valueList.size()) {
            value = valueList.get(index);
        }
        return value;
    }

    @Override
    public List<V> getValues(K key) {
        // Returns the stored list itself, so adding to it changes this map; null when the key is
        // absent.
        return mSource.get(key);
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public Set<K> keySet() {
        return mSource.keySet();
    }

    @Override
    public List<V> remove(K key) {
        return mSource.remove(key);
    }

    @Override
    public void set(K key, V value) {
        // Removing first makes set replace: after add(k, a), add(k, b), set(k, c) the list is [c].
        mSource.remove(key);
        add(key, value);
    }

    @Override
    public int size() {
        return mSource.size();
    }

    @Override
    public List<V> values() {
        List<V> values = new ArrayList<>();
        Set<K> keys = mSource.keySet();
        for (K key : keys) {
            values.addAll(mSource.get(key));
        }
        return values;
    }

    @Override
    public void set(K key, List<V> value) {
        mSource.remove(key);
        add(key, value);
    }

    @Override
    public void add(K key, List<V> value) {
        // An empty list adds nothing, so set(k, emptyList) leaves k absent.
        for (V val : value) {
            add(key, val);
        }
    }

    @Override
    public void set(Map<K, List<V>> map) {
        mSource.clear();
        for (Map.Entry<K, List<V>> mapEntry : map.entrySet()) {
            add(mapEntry.getKey(), mapEntry.getValue());
        }
    }
}
