/*
 * Two-argument definition lambda that checks its Koin scope and parameters for null and then
 * returns a new LoginChecker, using neither argument further.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class EmptyResultFactory extends Lambda implements Function2 {
   public static final EmptyResultFactory INSTANCE = new EmptyResultFactory();

   @Override
   public final Object invoke(Object receiver, Object params) {
      // The casts throw ClassCastException if the arguments are of other types.
      Scope scope = (Scope)receiver;
      DefinitionParameters parameters = (DefinitionParameters)params;
      // Both checks throw before anything is built if either argument is null.
      Intrinsics.checkNotNullParameter(scope, "$receiver");
      Intrinsics.checkNotNullParameter(parameters, "it");
      return new LoginChecker();
   }

   public EmptyResultFactory() {
      // Arity 2 matches Function2.
      super(2);
   }
}
