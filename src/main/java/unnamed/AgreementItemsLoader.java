/*
 * A singleton no-argument function that parses the agreement assets into (language, entry) pairs
 * for a LegalAgreements lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class AgreementItemsLoader extends Lambda implements Function0 {
    public static final AgreementItemsLoader INSTANCE = new AgreementItemsLoader();

    public AgreementItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LegalAgreements.loadItems(PolicyType.AGREEMENT);
    }
}
