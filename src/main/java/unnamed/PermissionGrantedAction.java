/*
 * Stateless singleton function whose invoke always returns the same fixed message string.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class PermissionGrantedAction implements Function0 {
    public static final PermissionGrantedAction INSTANCE = new PermissionGrantedAction();

    @Override
    public final Object invoke() {
        return "权限申请成功";
    }
}
