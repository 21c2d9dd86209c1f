package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of EmptyMarker: a marker without members, new on each call.
 */
public final class EmptyMarkerFactory extends Lambda implements Function2 {
    public static final EmptyMarkerFactory INSTANCE = new EmptyMarkerFactory();

    public EmptyMarkerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new EmptyMarker() { };
    }
}
