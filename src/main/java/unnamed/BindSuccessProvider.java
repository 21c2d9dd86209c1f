/*
 * Supplies one fixed text message through a shared stateless instance; every invoke returns the
 * same string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class BindSuccessProvider implements Function0 {
    public static final BindSuccessProvider instance = new BindSuccessProvider();

    @Override
    public final Object invoke() {
        return "绑定成功";
    }
}
