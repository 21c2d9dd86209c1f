package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
/**
 * A shared, stateless factory that builds a UserPropertyRepository from the UserPropertyLocalDataSource
 * found in the given scope. The params argument is only null-checked.
 */
public final class ProviderFactory extends Lambda implements Function2 {
    public static final ProviderFactory INSTANCE = new ProviderFactory();

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return new UserPropertyRepository((UserPropertyLocalDataSource) scope.get(Reflection.getOrCreateKotlinClass(UserPropertyLocalDataSource.class), null, null));
    }

    public ProviderFactory() {
        super(2);
    }
}
