/*
 * Three lookup tables indexed by IrStatus ordinal, each giving an ordinal a case number. Ordinals
 * left unset stay 0, which is outside the case numbers 1 to 5 used here.
 */
package unnamed;

public final class IrSwitchMaps {
    public static final int[] $SwitchMap$unnamed$IrStatus;
    public static final int[] $SwitchMap$unnamed$IrStatus$;
    public static final int[] $SwitchMap$unnamed$IrStatus$$;

    // ordinal -> case index
    static {
        IrStatus.values();
        $SwitchMap$unnamed$IrStatus = new int[5];
        $SwitchMap$unnamed$IrStatus[2] = 1;
        $SwitchMap$unnamed$IrStatus[1] = 2;
        IrStatus.values();
        // Unlike the other two tables, this one fills all five slots: ordinals 0, 3, 4, 2 and 1
        // get cases 1 to 5.
        $SwitchMap$unnamed$IrStatus$ = new int[5];
        $SwitchMap$unnamed$IrStatus$[0] = 1;
        $SwitchMap$unnamed$IrStatus$[3] = 2;
        $SwitchMap$unnamed$IrStatus$[4] = 3;
        $SwitchMap$unnamed$IrStatus$[2] = 4;
        $SwitchMap$unnamed$IrStatus$[1] = 5;
        IrStatus.values();
        $SwitchMap$unnamed$IrStatus$$ = new int[5];
        $SwitchMap$unnamed$IrStatus$$[2] = 1;
        $SwitchMap$unnamed$IrStatus$$[1] = 2;
    }
}
