/*
 * Singleton field provider whose field list is the shared ApiRoutes.DEVICE_ROUTES reference.
 */
package unnamed;

import java.util.List;

public final class DefaultFieldsProvider extends FieldProvider {
    public static final DefaultFieldsProvider INSTANCE = new DefaultFieldsProvider();

    @Override
    public List<FieldInfo> getFields() {
        return ApiRoutes.DEVICE_ROUTES;
    }
}
