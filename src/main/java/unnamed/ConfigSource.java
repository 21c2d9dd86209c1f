/*
 * Supplies a key, resolves a config id to a string, and exposes a ModeType config.
 */
package unnamed;

public interface ConfigSource {

    String getKey();

    String resolve(String configId);

    ModeType getConfig();
}
