package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Shared producer that always returns the fixed label "kickChilerenCareUser".
 */
public final class KickChilerenCareUserProvider implements Function0 {

    public static final KickChilerenCareUserProvider INSTANCE = new KickChilerenCareUserProvider();

    @Override
    public final Object invoke() {
        return "kickChilerenCareUser";
    }
}
