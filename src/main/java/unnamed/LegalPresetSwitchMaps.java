package unnamed;

/**
 * Maps enum ordinals to the 1-based case labels of UserLegalInfoManager's switches.
 */
public final class LegalPresetSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PolicyType;

    static {
        $SwitchMap$unnamed$PolicyType = new int[PolicyType.values().length];
        $SwitchMap$unnamed$PolicyType[PolicyType.AGREEMENT.ordinal()] = 1;
        $SwitchMap$unnamed$PolicyType[PolicyType.PRIVACY.ordinal()] = 2;
        $SwitchMap$unnamed$PolicyType[PolicyType.EXPERIENCE.ordinal()] = 3;
    }
}
