/*
 * A singleton no-argument function that parses the privacy assets into (language, entry) pairs for
 * a LegalAgreements lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class PrivacyItemsLoader extends Lambda implements Function0 {
    public static final PrivacyItemsLoader INSTANCE = new PrivacyItemsLoader();

    public PrivacyItemsLoader() {
        super(0);
    }

    @Override
    public Object invoke() {
        return LegalAgreements.loadItems(PolicyType.PRIVACY);
    }
}
