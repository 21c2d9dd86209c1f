/*
 * Wraps one SharedPreferences file in typed save and get methods. getInstance opens the named file
 * in private mode and returns a new wrapper on each call. Every save, remove and clear opens its
 * own editor and calls apply, so the change is visible to reads at once but is written to disk
 * asynchronously, and saving several keys costs one commit per key.
 */
package com.normezo.kwatchmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences封装.<br>
 */
public class BufferedSharedPreferences {
    private final SharedPreferences sp;

    public BufferedSharedPreferences(SharedPreferences sp) {
        this.sp = sp;
    }

    public static BufferedSharedPreferences getInstance(Context context, String spName) {
        // MODE_PRIVATE keeps the file to this app; wrappers built with the same spName work on the
        // same underlying preferences.
        SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return new BufferedSharedPreferences(sp);
    }

    public void saveInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void saveFloat(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    /**
     * The default is returned only when the key is absent; a key stored with a different type
     * makes the typed getter throw ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return sp.getFloat(key, defaultValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }


    public void clear(){
        // Removes every key in the file, not only the keys written through this wrapper.
        sp.edit().clear().apply();
    }
}
