/*
 * Builds four ordinal-to-case tables at class load: one for Mode and three identical ones for
 * IrActivityMode.
 */
package unnamed;

public final class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$Mode;
    public static final int[] $SwitchMap$unnamed$IrActivityMode;
    public static final int[] $SwitchMap$unnamed$IrActivityMode$;
    public static final int[] $SwitchMap$unnamed$IrActivityMode$$;

    static {
        // Calling values() first makes sure the enum is initialized before its table is filled.
        Mode.values();
        $SwitchMap$unnamed$Mode = new int[3];
        // Mode ordinals 0, 1 and 2 map to cases 1, 2 and 3.
        $SwitchMap$unnamed$Mode[0] = 1;
        $SwitchMap$unnamed$Mode[1] = 2;
        $SwitchMap$unnamed$Mode[2] = 3;
        // ordinal -> case index
        IrActivityMode.values();
        $SwitchMap$unnamed$IrActivityMode = new int[4];
        // Only ordinals 1 and 2 get cases; ordinals 0 and 3 stay 0, which matches no case label.
        $SwitchMap$unnamed$IrActivityMode[1] = 1;
        $SwitchMap$unnamed$IrActivityMode[2] = 2;
        IrActivityMode.values();
        $SwitchMap$unnamed$IrActivityMode$ = new int[4];
        $SwitchMap$unnamed$IrActivityMode$[1] = 1;
        $SwitchMap$unnamed$IrActivityMode$[2] = 2;
        IrActivityMode.values();
        $SwitchMap$unnamed$IrActivityMode$$ = new int[4];
        $SwitchMap$unnamed$IrActivityMode$$[1] = 1;
        $SwitchMap$unnamed$IrActivityMode$$[2] = 2;
    }
}
