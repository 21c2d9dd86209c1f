/*
 * Holds a single DatabaseConfig reference, set once in the constructor, which may be null.
 */
package unnamed;

public class ConfigHolder3 {
    public final DatabaseConfig config;

    public ConfigHolder3(DatabaseConfig config) {
        this.config = config;
    }
}
