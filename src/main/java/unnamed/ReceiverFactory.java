/*
 * A Koin definition lambda that takes a Scope receiver and DefinitionParameters. It checks that
 * both are non-null, then returns a new CoroutineContextHolder on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class ReceiverFactory extends Lambda implements Function2 {
    public static final ReceiverFactory INSTANCE = new ReceiverFactory();

    @Override
    public Object invoke(Object first, Object second) {
      Scope $receiver = (Scope) first;
      DefinitionParameters it = (DefinitionParameters) second;
      // Throws if either argument is null, even though neither is used afterwards.
      Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
      Intrinsics.checkParameterIsNotNull(it, "it");
      return new CoroutineContextHolder();
    }

    public ReceiverFactory() {
        // Declares an arity of two arguments to the Kotlin Lambda base.
        super(2);
    }
}
