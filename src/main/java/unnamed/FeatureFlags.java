/*
 * A single global, mutable switch, enabled, that starts as true.
 */
package unnamed;

public final class FeatureFlags {
    public static boolean enabled = true;
}
