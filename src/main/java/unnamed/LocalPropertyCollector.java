/*
 * Runs as the push action wired into UserPropertySync's pipeline. It loads the LocalProperty
 * stored under each key of the local store and passes that list, with a pending list, to
 * callWithHandler. The result of that call goes asynchronously to PropertySyncHandler. It returns
 * Unit, so only its side effects matter.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.userproperty.service.entity.local.LocalProperty;

import java.util.ArrayList;

public final class LocalPropertyCollector extends Lambda implements Function0 {
    public static final LocalPropertyCollector INSTANCE = new LocalPropertyCollector();

    @Override
    public Object invoke() {
        UserPropertySync sync = UserPropertySync.INSTANCE;
        // Reading the lazy resolves the use case from Koin on the first call.
        GetAllLocalPropertiesUseCase value = (GetAllLocalPropertiesUseCase) UserPropertySync.preferenceStore.getValue();
        String[] allKeys = value.store.getAllKeys();
        ArrayList localProperties = new ArrayList<>();
        for (String key : allKeys) {
            LocalProperty localProperty = value.store.getParcelableValue(key, LocalProperty.class);
            // Keys with no stored LocalProperty give null and are skipped.
            if (localProperty != null) {
                localProperties.add(localProperty);
            }
        }
        Intrinsics.checkNotNullParameter(localProperties, "localProperties");
        Iterable pending = UserPropertySync.pendingItems;
        ArrayList pendingProperties =
                new ArrayList<>();
        for (Object item : pending) {
        }

        ((ResultFuture) RpcFlowInterceptorKt.callWithHandler(pendingProperties, localProperties, PropertyListFunction.INSTANCE)).getAsync(PropertySyncHandler.INSTANCE);
        return Unit.INSTANCE;
    }

    public LocalPropertyCollector() {
        super(0);
    }
}
