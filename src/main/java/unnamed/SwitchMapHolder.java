/*
 * Builds three identical four-slot int arrays. In each, index 1 holds 1, index 2 holds 2, and
 * indexes 0 and 3 stay 0; ModeType.values() is called before each array is filled.
 */
package unnamed;

public final class SwitchMapHolder {
   public static final int[] $SwitchMap$unnamed$ModeType;
   public static final int[] $SwitchMap$unnamed$ModeType$;
   public static final int[] $SwitchMap$unnamed$ModeType$$;

   static {
      ModeType.values();
      $SwitchMap$unnamed$ModeType = new int[4];
      $SwitchMap$unnamed$ModeType[1] = 1;
      $SwitchMap$unnamed$ModeType[2] = 2;
      ModeType.values();
      $SwitchMap$unnamed$ModeType$ = new int[4];
      $SwitchMap$unnamed$ModeType$[1] = 1;
      $SwitchMap$unnamed$ModeType$[2] = 2;
      ModeType.values();
      $SwitchMap$unnamed$ModeType$$ = new int[4];
      $SwitchMap$unnamed$ModeType$$[1] = 1;
      $SwitchMap$unnamed$ModeType$$[2] = 2;
   }
}
