/*
 * Koin definition lambda that builds a UserPropertyStore from three KvPersistence instances
 * resolved in the calling scope. The lambda holds no state, so one INSTANCE is shared, and
 * super(2) sets its arity to the receiver scope and definition parameters.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.utils.persistence.kvkit.KvPersistence;

public final class PersistenceProvider extends Lambda implements Function2 {

    public static final PersistenceProvider INSTANCE = new PersistenceProvider();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope $receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");

        // Each qualifier selects its own KvPersistence binding, and Koin's get fails if one of
        // them is not defined.
        KvPersistence prop = (KvPersistence) $receiver.get(Reflection.getOrCreateKotlinClass(KvPersistence.class), UserPropertyModule.propertyValue, null);
        KvPersistence propSync = (KvPersistence) $receiver.get(Reflection.getOrCreateKotlinClass(KvPersistence.class), UserPropertyModule.propertySyncValue, null);
        KvPersistence propRange = (KvPersistence) $receiver.get(Reflection.getOrCreateKotlinClass(KvPersistence.class), UserPropertyModule.propertyFetchedRange, null);
        return new UserPropertyStore(prop, propSync, propRange);
    }

    public PersistenceProvider() {
        super(2);
    }
}
