package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.definition.Kind;

/**
 * Body of the activity-level ("Pai") scope that the app loads: the local store of the activity-level
 * days (PaiDbFactory, over the root scope's PaiHollyWoodDb) and the remote source they are synced
 * from, one of each a scope.
 */
public final class PaiScopeSetup extends Lambda implements Function1 {
    public static final PaiScopeSetup INSTANCE = new PaiScopeSetup();

    public PaiScopeSetup() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        ScopeDefinition scope = (ScopeDefinition) receiver;
        declare(scope, HollyPaiDataSource.class, PaiDbFactory.INSTANCE);
        declare(scope, PaiHollyRepository.class, (Function2) (s, params) -> new HollyRemoteRepo(new HollyEventRemoteSource()));
        return Unit.INSTANCE;
    }

    /** A scoped definition of the type: made once in each Pai scope, on first use. */
    static void declare(ScopeDefinition scope, Class<?> type, Function2 factory) {
        Definition<?> definition = new Definition<>(null, scope.qualifier, Reflection.getOrCreateKotlinClass(type));
        definition.setDefinition(factory);
        definition.setKind(Kind.Single);
        scope.declareDefinition(definition, new DefinitionOptions(false, false));
        scope.definitions.add(definition);
    }
}
