/*
 * Lists four power modes, with ordinals running from LIGHT_LOW at 0 to HIGH at 3.
 */
package unnamed;

public enum PowerMode {
    LIGHT_LOW,
    NORMAL,
    MORE_NORMAL,
    HIGH,;

    PowerMode() {

    }
}
