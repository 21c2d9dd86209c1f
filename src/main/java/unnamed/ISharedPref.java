package unnamed;

/**
 * The activity-level screens' key-value settings (which popups and guides were shown).
 */
public interface ISharedPref {
    String getString(String key, String defValue);

    void putString(String key, String value);

    int getInt(String key, int defValue);

    void putInt(String key, int value);

    /**
     * A flag that was never written reads true.
     */
    boolean getBoolean(String key);

    void putBoolean(String key, boolean value);
}
