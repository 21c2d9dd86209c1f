/*
 * Koin definition lambda that null-checks its scope and parameters. It then resolves a
 * LocalDataSourceHolder from the scope, with no qualifier and no parameters, and wraps it in a new
 * LocalDataRepository.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ViewModelFactory extends Lambda implements Function2 {
    public static final ViewModelFactory INSTANCE = new ViewModelFactory();

    public ViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope3 = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) parameters;
        Intrinsics.checkParameterIsNotNull(scope3, "$receiver");
        Intrinsics.checkParameterIsNotNull(scopeParams, "it");
        // Each invocation constructs a new repository, while the holder's lifetime follows its own
        // Koin definition.
        return new LocalDataRepository((LocalDataSourceHolder) scope3.get(Reflection.getOrCreateKotlinClass(LocalDataSourceHolder.class), null, null));
    }
}
