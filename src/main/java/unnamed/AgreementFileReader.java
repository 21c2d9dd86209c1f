/*
 * A singleton no-argument function that reads the agreement JSON array from the app assets, for
 * LegalAgreements to hold in a lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class AgreementFileReader extends Lambda implements Function0 {
    public static final AgreementFileReader INSTANCE = new AgreementFileReader();

    public AgreementFileReader() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LegalAgreements.readLegalJson(PolicyType.AGREEMENT);
    }
}
