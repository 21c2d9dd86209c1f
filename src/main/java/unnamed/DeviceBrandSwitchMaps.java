package unnamed;

/**
 * Maps enum ordinals to the 1-based case labels of UserLegalInfoManager's switches.
 */
public final class DeviceBrandSwitchMaps {
    public static final int[] $SwitchMap$unnamed$DeviceBrand;
    public static final int[] $SwitchMap$unnamed$DeviceBrand$;

    static {
        $SwitchMap$unnamed$DeviceBrand = new int[DeviceBrand.values().length];
        $SwitchMap$unnamed$DeviceBrand[DeviceBrand.MiFit.ordinal()] = 1;
        $SwitchMap$unnamed$DeviceBrand[DeviceBrand.Amazfit.ordinal()] = 2;
        $SwitchMap$unnamed$DeviceBrand[DeviceBrand.Unknown.ordinal()] = 3;
        $SwitchMap$unnamed$DeviceBrand[DeviceBrand.Zepp.ordinal()] = 4;
        $SwitchMap$unnamed$DeviceBrand[DeviceBrand.Hollywood.ordinal()] = 5;
        $SwitchMap$unnamed$DeviceBrand$ = new int[DeviceBrand.values().length];
        $SwitchMap$unnamed$DeviceBrand$[DeviceBrand.MiFit.ordinal()] = 1;
        $SwitchMap$unnamed$DeviceBrand$[DeviceBrand.Amazfit.ordinal()] = 2;
        $SwitchMap$unnamed$DeviceBrand$[DeviceBrand.Unknown.ordinal()] = 3;
        $SwitchMap$unnamed$DeviceBrand$[DeviceBrand.Zepp.ordinal()] = 4;
        $SwitchMap$unnamed$DeviceBrand$[DeviceBrand.Hollywood.ordinal()] = 5;
    }
}
