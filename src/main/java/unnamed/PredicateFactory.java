/*
 * Holds no state, so one shared INSTANCE is used, and super(2) declares the scope and definition
 * parameters it receives.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
/**
 * Two-argument factory. It resolves a DataBaseSource from the scope and wraps it in
 * QueryEarliestSyncedHeartRateUseCase.
 */
public final class PredicateFactory extends Lambda implements Function2 {

    public static final PredicateFactory INSTANCE = new PredicateFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        // Both arguments are cast before the lookup, so a call with other argument types fails
        // with ClassCastException.
        DataBaseSource source = (DataBaseSource) TextHelpers.checkedGet((Scope) o, "$receiver", (DefinitionParameters) o1, "it", DataBaseSource.class, null, null);
        return new QueryEarliestSyncedHeartRateUseCase(source);
    }

    public PredicateFactory() {
        super(2);
    }
}
