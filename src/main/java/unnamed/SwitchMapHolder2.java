package unnamed;

public final class SwitchMapHolder2 {
    // Maps ItemKind ordinals to switch case labels.
    public static final int[] $SwitchMap$unnamed$ItemKind;

    static {
        ItemKind.values();
        $SwitchMap$unnamed$ItemKind = new int[4];
        // Only ordinals 1 and 2 get case labels; ordinals 0 and 3 keep the array default 0, which
        // matches no case.
        $SwitchMap$unnamed$ItemKind[1] = 1;
        $SwitchMap$unnamed$ItemKind[2] = 2;
    }
}
