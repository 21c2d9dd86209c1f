/*
 * A singleton one-argument Kotlin function that takes a PolicyType and opens the agreement areas
 * screen for that type. It gets the context from LegalAgreements.requireContext() and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.account.ui.legal.AgreementAreasActivity;

public final class AgreementAreaOpener extends Lambda implements Function1 {
    public static final AgreementAreaOpener INSTANCE = new AgreementAreaOpener();


    public AgreementAreaOpener() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        PolicyType type = (PolicyType) o;
        // A null argument throws here, so a null type never reaches the screen launcher.
        Intrinsics.checkNotNullExpressionValue(type, "type");
        AgreementAreasActivity.Companion.open(LegalAgreements.requireContext(), type);
        return Unit.INSTANCE;
    }
}
