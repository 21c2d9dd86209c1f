package unnamed;

/**
 * Maps a Mode ordinal to a 1-based case label.
 */
public final class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Mode;

    static {
        // Calling a static method forces Mode to initialize first.
        Mode.values();
        $SwitchMap$unnamed$Mode = new int[3];
        // Each ordinal maps to itself plus one, so 0 becomes 1.
        $SwitchMap$unnamed$Mode[0] = 1;
        $SwitchMap$unnamed$Mode[1] = 2;
        $SwitchMap$unnamed$Mode[2] = 3;
    }
}
