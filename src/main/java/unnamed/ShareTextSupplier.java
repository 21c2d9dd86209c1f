/*
 * Shared instance whose invoke returns the fixed text "分享出去" followed by a run of dots.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class ShareTextSupplier implements Function0 {

    public static final ShareTextSupplier INSTANCE = new ShareTextSupplier();

    @Override
    public final Object invoke() {
        return "分享出去.................";
    }
}
