/*
 * Supplies a two-argument function, shared through one instance, that ignores its Koin scope and
 * parameters and yields a new NoOpCallback on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class DefaultRuleLambda extends Lambda implements Function2 {
    public static final DefaultRuleLambda INSTANCE = new DefaultRuleLambda();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) params;
        // Both arguments are null-checked before the callback is built, so a null scope or
        // parameter set throws.
        Intrinsics.checkParameterIsNotNull(scope, "$receiver");
        Intrinsics.checkParameterIsNotNull(scopeParams, "it");
        return new NoOpCallback();
    }

    public DefaultRuleLambda() {
        // Arity 2 matches Function2.
        super(2);
    }
}
