/*
 * Holds one mutable boolean that starts false and that callers can share by reference.
 */
package unnamed;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder() {
    }

}
