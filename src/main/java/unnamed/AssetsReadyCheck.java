/*
 * A lazily evaluated check that the bundled legal JSON arrays load and are non-empty. It forces
 * the agreementFileReader, privacyFileSupplier and agreementFileSupplier lazies and returns true
 * only if all three have entries.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.json.JSONArray;

public final class AssetsReadyCheck extends Lambda implements Function0 {
    public static final AssetsReadyCheck INSTANCE = new AssetsReadyCheck();

    public AssetsReadyCheck() {
        super(0);
    }

    @Override
    public Object invoke() {
        boolean result;
        try {
            // The && chain stops at the first empty array, so the later lazies are not forced
            // then.
            result = ((JSONArray) LegalAgreements.agreementFileReader$delegate.getValue()).length() != 0
                    && ((JSONArray) LegalAgreements.privacyFileSupplier$delegate.getValue()).length() != 0
                    && ((JSONArray) LegalAgreements.agreementFileSupplier$delegate.getValue()).length() != 0;
        } catch (Throwable th) {
            // Any read or parse failure yields false instead of propagating.
            result = false;
        }
        return result;
    }
}
