/*
 * Adds nothing to ConfigHandle; its constructor passes all three strings straight up.
 */
package unnamed;

public final class ConfigEntry extends ConfigHandle {
    public ConfigEntry(String str, String str2, String str3) {
        super(str, str2, str3);
    }
}
