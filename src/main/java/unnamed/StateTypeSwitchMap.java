/*
 * Maps StateType ordinals to case numbers 1 to 4 for switch statements. Ordinal 1 stays 0, so it
 * matches no case.
 */
package unnamed;

public final class StateTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$StateType;

    static {
        // Calling values() loads StateType before the table is filled; the array size of 5 is
        // fixed and does not come from values().
        StateType.values();
        $SwitchMap$unnamed$StateType = new int[5];
        $SwitchMap$unnamed$StateType[0] = 1;
        $SwitchMap$unnamed$StateType[2] = 2;
        $SwitchMap$unnamed$StateType[3] = 3;
        $SwitchMap$unnamed$StateType[4] = 4;
    }
}
