/*
 * Koin definition body taking two arguments, the resolving Scope and the DefinitionParameters.
 * Each invoke checks that both are non-null and then returns a new LogoutListener, using neither
 * argument beyond that check.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class BlankEntryFactory extends Lambda implements Function2 {
    /**
     * One shared instance is enough, since the lambda holds no fields.
     */
    public static final BlankEntryFactory instance = new BlankEntryFactory();

    @Override
    public Object invoke(Object o, Object o1) {
        Scope $receiver = (Scope) o;
        DefinitionParameters it = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return new LogoutListener();
    }

    public BlankEntryFactory() {
        super(2);
    }
}
