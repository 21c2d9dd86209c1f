/*
 * Holds a three-way Flag that starts at NULL, with YES and NO as its other values.
 */
package unnamed;

public class StatusHolder {
    public Enum flag = Flag.NULL;

    public enum Flag {
        NULL,
        YES,
        NO;

        Flag() {
        }
    }

}
