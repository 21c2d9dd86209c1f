/*
 * A singleton two-argument Kotlin function shaped as a Koin definition. It takes a Scope receiver
 * and DefinitionParameters and builds a new EventRemoteSource on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class DefaultHandler extends Lambda implements Function2 {
    public static final DefaultHandler INSTANCE = new DefaultHandler();

    public DefaultHandler() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope $receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;

        // Both arguments are only checked for null; the returned source does not depend on either
        // of them.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new EventRemoteSource();
    }
}
