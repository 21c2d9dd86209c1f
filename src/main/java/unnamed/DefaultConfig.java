/*
 * Holds two mutable static settings: ratio, starting at 0.9f, and a volatile Engine reference.
 */
package unnamed;

public final class DefaultConfig {

    public static float ratio = 0.9f;

    public static volatile Engine engine;
}
