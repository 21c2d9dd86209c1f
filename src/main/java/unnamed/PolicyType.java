/*
 * Lists three policy kinds, each with a lowercase string value, and maps each kind to the
 * privacy-consent constant of the same name.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
public enum PolicyType {
    AGREEMENT("agreement"),
    PRIVACY("privacy"),
    EXPERIENCE("experience");
    
    public final String value;

    private PolicyType(String value) {
        this.value = value;
    }

    public final PrivacyConsentType toPolicy() {
        PrivacyConsentType privacyConsentType;
        switch (this) {
            case AGREEMENT:
                privacyConsentType = PrivacyConsentType.AGREEMENT;
                break;
            case PRIVACY:
                privacyConsentType = PrivacyConsentType.PRIVACY;
                break;
            case EXPERIENCE:
                privacyConsentType = PrivacyConsentType.EXPERIENCE;
                break;
            // This branch cannot be reached while every constant has a case, so it throws only if
            // a constant is added without its own case here.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return privacyConsentType;
    }
}
