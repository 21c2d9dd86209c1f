/*
 * A two-argument function in the shape of a Koin definition: after null-checking the scope
 * receiver and the parameters, each call builds a new ScopedComponent.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class DefaultEventHandler extends Lambda implements Function2 {
    public static final DefaultEventHandler instance = new DefaultEventHandler();
    public DefaultEventHandler() {
        // The arity 2 given to Lambda matches the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object receiverObject, Object itObject) {
        // A receiver that is not a Scope throws ClassCastException here.
        Scope $receiver = (Scope) receiverObject;
        // A second argument that is not DefinitionParameters also throws ClassCastException.
        DefinitionParameters it = (DefinitionParameters) itObject;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new ScopedComponent();
    }
}
