/*
 * A two-argument Koin definition lambda. It checks that its Scope and DefinitionParameters are
 * non-null, then creates a HeartRateRemoteApi for the user id of the heart-rate user resolved from
 * that scope. The single INSTANCE is shared, and each invoke creates a new API object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class PhysicalDataFactory extends Lambda implements Function2 {

    public static final PhysicalDataFactory INSTANCE = new PhysicalDataFactory();

    public PhysicalDataFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope $receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        // Null arguments throw here, before any lookup.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new HeartRateRemoteApi(HeartRateKoinModule.getHeartRateUser($receiver).getUserId());
    }
}
