package com.normezo.utils.persistence.kvkit;

import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * One key-value store. Strings, numbers and booleans are kept as such; any other value is kept as
 * its JSON and read back through getParcelableValue.
 */
public final class KvPersistence {
    private static final Gson GSON = new Gson();
    private final SharedPreferences prefs;

    KvPersistence(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setValue(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, GSON.toJson(value));
        }
        editor.apply();
    }

    /** The stored value, or defaultVal when the key is absent or holds another type. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultVal) {
        Object value = prefs.getAll().get(key);
        if (value == null) {
            return defaultVal;
        }
        if (defaultVal == null || defaultVal.getClass().isInstance(value)) {
            return (T) value;
        }
        if (value instanceof String && !(defaultVal instanceof String)) {
            try {
                return (T) GSON.fromJson((String) value, defaultVal.getClass());
            } catch (RuntimeException ignored) {
            }
        }
        return defaultVal;
    }

    public <T> T getParcelableValue(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    public String[] getAllKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }

    public boolean isContainKey(String key) {
        return prefs.contains(key);
    }

    public void removeValuesForKeys(String... keys) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }
}
