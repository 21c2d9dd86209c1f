/*
 * Maps enum ordinals to the case numbers that switches over ItemState and ItemKind use; any
 * ordinal left unset maps to 0, the default branch.
 */
package unnamed;

/**
 * Ordinal lookup tables used by switch statements over enums.
 */
public final class EnumSwitchMaps {
  public static final int[] $SwitchMap$unnamed$ItemState;
  public static final int[] $SwitchMap$unnamed$ItemKind;

  static {
    ItemState.values();
    $SwitchMap$unnamed$ItemState = new int[4];
    $SwitchMap$unnamed$ItemState[1] = 1;
    $SwitchMap$unnamed$ItemState[2] = 2;
    ItemKind.values();
    $SwitchMap$unnamed$ItemKind = new int[5];
    $SwitchMap$unnamed$ItemKind[3] = 1;
    $SwitchMap$unnamed$ItemKind[2] = 2;
    $SwitchMap$unnamed$ItemKind[1] = 3;
    $SwitchMap$unnamed$ItemKind[0] = 4;
  }
}
