/*
 * A lazy-initializer lambda: when invoked, it resolves ConfigParams from the scope given at
 * construction. The qualifier and parameters arguments are dropped, and the lookup passes none.
 */
package unnamed;

import org.koin.core.scope.Scope;
import org.koin.core.qualifier.Qualifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
public final class ConfigParamsProvider extends Lambda implements Function0 {
    public final Scope scope;

    public ConfigParamsProvider(Scope scope, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        return scope.get(Reflection.getOrCreateKotlinClass(ConfigParams.class), null, null);
    }
}
