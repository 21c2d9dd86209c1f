package unnamed;

/**
 * Each array maps an IrActivityMode ordinal to a case number. Ordinals 0 and 3 stay 0, so a switch
 * sends them to its default branch.
 */
public final class ModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$IrActivityMode;
    public static final int[] $SwitchMap$unnamed$IrActivityMode$;
    public static final int[] $SwitchMap$unnamed$IrActivityMode$$;

    // ordinal -> case index
    static {
        IrActivityMode.values();
        $SwitchMap$unnamed$IrActivityMode = new int[4];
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
