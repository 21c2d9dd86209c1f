/*
 * The table is filled once, when the class is loaded.
 */
package unnamed;

/**
 * Maps a DistributionType ordinal to a 1-based case label.
 */
public final class DurationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DistributionType;

    static {
        // Calling values() first makes sure DistributionType is initialized before the table is
        // built.
        DistributionType.values();
        // Seven slots cover ordinals 0 to 6; for example, ordinal 4 gives case 1 and ordinal 6
        // gives case 7.
        $SwitchMap$unnamed$DistributionType = new int[7];
        $SwitchMap$unnamed$DistributionType[4] = 1;
        $SwitchMap$unnamed$DistributionType[5] = 2;
        $SwitchMap$unnamed$DistributionType[3] = 3;
        $SwitchMap$unnamed$DistributionType[2] = 4;
        $SwitchMap$unnamed$DistributionType[1] = 5;
        $SwitchMap$unnamed$DistributionType[0] = 6;
        $SwitchMap$unnamed$DistributionType[6] = 7;
    }
}
