package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Shared producer that always returns the fixed label "goMainTabPage".
 */
public final class MainTabPageLabelProvider implements Function0 {

    public static final MainTabPageLabelProvider INSTANCE = new MainTabPageLabelProvider();

    @Override
    public final Object invoke() {
        return "goMainTabPage";
    }
}
