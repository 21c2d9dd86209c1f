package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * How LegalAgreements shows a legal document: a redirect link, a page bundled for the language,
 * or an error when the language has no page.
 */
public final class LegalNavigator {
    public final Function3<PolicyType, String, String, Unit> openLink;
    public final Function3<PolicyType, String, String, Unit> openPage;
    public final Function1<PolicyType, Unit> showError;

    public LegalNavigator(Function3<PolicyType, String, String, Unit> openLink,
                          Function3<PolicyType, String, String, Unit> openPage,
                          Function1<PolicyType, Unit> showError) {
        this.openLink = openLink;
        this.openPage = openPage;
        this.showError = showError;
    }
}
