/*
 * A Koin definition lambda taking a Scope receiver and definition parameters. It returns the KvKit
 * persistence named "heart_rate_kvkit_" with the flag false. The INSTANCE singleton carries no
 * state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.utils.persistence.kvkit.KvKit;

public final class HeartRateKvStoreProvider extends Lambda implements Function2 {

    public static final HeartRateKvStoreProvider INSTANCE = new HeartRateKvStoreProvider();

    public HeartRateKvStoreProvider() {
        // An arity of 2 matches the receiver and parameters that invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope = (Scope) receiver;
        DefinitionParameters it = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        // Both arguments must be non-null even though neither is used afterwards.
        Intrinsics.checkNotNullParameter(it, "it");
        return KvKit.getKvPersistence("heart_rate_kvkit_", false);
    }
}
