package unnamed;

/**
 * Maps enum ordinals to the 1-based case labels of UserLegalInfoManager's switches.
 */
public final class LegalTypeSwitchMaps {
    public static final int[] $SwitchMap$unnamed$PolicyType;
    public static final int[] $SwitchMap$unnamed$PrivacyConsentType;

    static {
        $SwitchMap$unnamed$PolicyType = new int[PolicyType.values().length];
        $SwitchMap$unnamed$PolicyType[PolicyType.AGREEMENT.ordinal()] = 1;
        $SwitchMap$unnamed$PolicyType[PolicyType.PRIVACY.ordinal()] = 2;
        $SwitchMap$unnamed$PolicyType[PolicyType.EXPERIENCE.ordinal()] = 3;
        $SwitchMap$unnamed$PrivacyConsentType = new int[PrivacyConsentType.values().length];
        $SwitchMap$unnamed$PrivacyConsentType[PrivacyConsentType.AGREEMENT.ordinal()] = 1;
        $SwitchMap$unnamed$PrivacyConsentType[PrivacyConsentType.EXPERIENCE.ordinal()] = 2;
        $SwitchMap$unnamed$PrivacyConsentType[PrivacyConsentType.PRIVACY.ordinal()] = 3;
        $SwitchMap$unnamed$PrivacyConsentType[PrivacyConsentType.USER_DATA_RIGHT.ordinal()] = 4;
    }
}
