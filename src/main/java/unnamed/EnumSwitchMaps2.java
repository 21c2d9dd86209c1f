/*
 * Lookup tables that translate LineStyle and Color ordinals into the case numbers used by switch
 * statements over those enums.
 */
package unnamed;

public class EnumSwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$LineStyle;
    public static final int[] $SwitchMap$unnamed$Color;

    static {
        // Calling values() first makes sure the enum class is initialized before its table is
        // filled.
        LineStyle.values();
        $SwitchMap$unnamed$LineStyle = new int[4];
        try {
            $SwitchMap$unnamed$LineStyle[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$LineStyle[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The LineStyle table is not an identity map: ordinal 1 gives case 3 and ordinal 2
            // gives case 2. Array sizes 4 and 3 bound the ordinals each table accepts.
            $SwitchMap$unnamed$LineStyle[1] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$LineStyle[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        Color.values();
        $SwitchMap$unnamed$Color = new int[3];
        try {
            $SwitchMap$unnamed$Color[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$Color[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$unnamed$Color[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
