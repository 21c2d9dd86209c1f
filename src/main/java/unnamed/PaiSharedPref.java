package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ISharedPref kept in the application's SharedPreferences file "pai_sp".
 */
public final class PaiSharedPref implements ISharedPref {
    private final SharedPreferences prefs;

    public PaiSharedPref(Context context) {
        this.prefs = context.getSharedPreferences("pai_sp", Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    @Override
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    @Override
    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, true);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
