package unnamed;

/**
 * Maps a DurationType ordinal to a 1-based case label.
 */
public final class DurationTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DurationType;

    static {
        // Calling a static method forces DurationType to initialize first.
        DurationType.values();
        $SwitchMap$unnamed$DurationType = new int[7];
        // For example, ordinal 4 maps to 1 and ordinal 0 maps to 6.
        $SwitchMap$unnamed$DurationType[4] = 1;
        $SwitchMap$unnamed$DurationType[5] = 2;
        $SwitchMap$unnamed$DurationType[3] = 3;
        $SwitchMap$unnamed$DurationType[2] = 4;
        $SwitchMap$unnamed$DurationType[1] = 5;
        $SwitchMap$unnamed$DurationType[0] = 6;
        $SwitchMap$unnamed$DurationType[6] = 7;
    }
}
