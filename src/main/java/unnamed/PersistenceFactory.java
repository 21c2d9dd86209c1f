package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import com.normezo.utils.persistence.kvkit.KvPersistence;

/**
 * A shared two-argument Kotlin lambda that checks both arguments are non-null. It asks the
 * receiver to resolve a KvPersistence by its Kotlin class, with UserPropertyModule.propertyValue
 * and null, and returns it wrapped in a PersistenceWrapper.
 */
public final class PersistenceFactory extends Lambda implements Function2 {
    public static final PersistenceFactory INSTANCE = new PersistenceFactory();

    public PersistenceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        ExampleReceiver receiver = (ExampleReceiver) p1;
        ExampleIt it = (ExampleIt) p2;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // If resolve returns anything other than a KvPersistence, this cast throws
        // ClassCastException.
        return new PersistenceWrapper((KvPersistence) receiver.resolve(Reflection.getOrCreateKotlinClass(KvPersistence.class), UserPropertyModule.propertyValue, null));
    }
}
