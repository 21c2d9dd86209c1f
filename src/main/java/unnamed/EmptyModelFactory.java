/*
 * Koin definition lambda of arity two. It checks that its scope and parameters are non-null, then
 * returns a new EmptyModel without using either.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class EmptyModelFactory extends Lambda implements Function2 {
    public static final EmptyModelFactory INSTANCE = new EmptyModelFactory();

    public EmptyModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope3 = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) parameters;
        // A null receiver or null parameters throw here, naming the parameter, before any model is
        // created.
        Intrinsics.checkParameterIsNotNull(scope3, "$receiver");
        Intrinsics.checkParameterIsNotNull(scopeParams, "it");
        return new EmptyModel();
    }
}
