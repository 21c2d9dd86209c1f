package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Shared producer that always returns the fixed label "afterLogout".
 */
public final class AfterLogoutLabelProvider implements Function0 {

    public static final AfterLogoutLabelProvider INSTANCE = new AfterLogoutLabelProvider();

    @Override
    public final Object invoke() {
        return "afterLogout";
    }
}
