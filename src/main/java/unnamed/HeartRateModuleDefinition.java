/*
 * Fills a DefinitionRegistry with the heart-rate dependencies when invoked as a one-argument
 * function on it. It registers HeartRateDb, built by HeartRateDbFactory, and KvPersistence, built
 * by HeartRateKvStoreProvider, both as single definitions without qualifiers. It then declares a
 * scope named "heart_rate_koin_scope_id" whose contents ServiceModule.INSTANCE supplies.
 * HeartRateKoinModule passes INSTANCE to AppUtils.createModule to build its module.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.heartrate.repository.db.HeartRateDb;
import com.normezo.utils.persistence.kvkit.KvPersistence;

public final class HeartRateModuleDefinition extends Lambda implements Function1 {
    public static final HeartRateModuleDefinition INSTANCE = new HeartRateModuleDefinition();

    public HeartRateModuleDefinition() {
        // Arity 1: invoke takes the registry as its only argument.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        DefinitionRegistry definitionRegistry = (DefinitionRegistry) o;
        Intrinsics.checkNotNullParameter(definitionRegistry, "$receiver");
        HeartRateDbFactory heartRateDbFactory = HeartRateDbFactory.INSTANCE;
        Kind singleScope = Kind.Single;
        // With no qualifiers, HeartRateDb is identified by its class alone.
        Definition<?> definition = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(HeartRateDb.class));
        definition.setCreator(heartRateDbFactory);
        // Single kind: one shared database object serves every lookup.
        definition.setScope(singleScope);
        definitionRegistry.addDefinition(definition, new DefinitionOptions(false, false));
        HeartRateKvStoreProvider heartRateKvStoreProvider = HeartRateKvStoreProvider.INSTANCE;
        Definition<?> definition2 = new Definition<>((Qualifier) null, (Qualifier) null, Reflection.getOrCreateKotlinClass(KvPersistence.class));
        definition2.setCreator(heartRateKvStoreProvider);
        definition2.setScope(singleScope);
        definitionRegistry.addDefinition(definition2, new DefinitionOptions(false, false));
        Intrinsics.checkNotNullParameter("heart_rate_koin_scope_id", "name");
        // The scope is keyed by this string, so code that resolves from it has to use the same id.
        definitionRegistry.addScope(new StringValue("heart_rate_koin_scope_id"), ServiceModule.INSTANCE);
        return Unit.INSTANCE;
    }
}
