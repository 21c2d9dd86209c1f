/*
 * A Koin definition function of two arguments that ignores its scope and parameters and returns
 * the scope of the host's context.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class ContextLambda extends Lambda implements Function2 {
    public ContextLambda(Host host) {
        super(2);
        this.host = host;
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        // Both arguments are cast and null-checked only. A wrong argument type throws
        // ClassCastException, and the result depends on host alone.
        Intrinsics.checkNotNullParameter((Scope)receiver, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters)params, "it");
        return this.host.context.scope;
    }

    public final Host host;

}
