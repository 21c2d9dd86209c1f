/*
 * Enumerates the default device kinds, each pairing a type code with a source code.
 */
package com.normezo.activitydata.dc.common;

public enum DefaultDevice {
    VDEVICE(-1, -1),
    MILI(0, 0),
    SENSORHUB(2, 2),
    SHOES(3, 3),
    EARBUD(9, 900);

    public final int source;
    public final int type;

    /**
     * Arguments are type then source; only EARBUD has differing values, type 9 and source 900.
     */
    DefaultDevice(int type, int source) {
        this.type = type;
        this.source = source;
    }

    public final int getSource() {
        return this.source;
    }

    public final int getType() {
        return this.type;
    }
}
