/*
 * A singleton no-argument function that reads the privacy JSON array from the app assets for a
 * LegalAgreements lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class PrivacyFileSupplier extends Lambda implements Function0 {
    public static final PrivacyFileSupplier INSTANCE = new PrivacyFileSupplier();

    public PrivacyFileSupplier() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LegalAgreements.readLegalJson(PolicyType.PRIVACY);
    }
}
