/*
 * Koin definition callback that casts its two arguments to Scope and DefinitionParameters,
 * resolves a DataBaseSource through TextHelpers.checkedGet, and returns a new
 * WholeDayHeartRateUseCase on every call.
 */
package unnamed;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
public final class WholeDayUseCaseFactory extends Lambda implements Function2 {
   public static final WholeDayUseCaseFactory instance = new WholeDayUseCaseFactory();

   public WholeDayUseCaseFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object scope, Object parameters) {
      // Arguments of any other type fail here with ClassCastException.
      DataBaseSource source = (DataBaseSource) TextHelpers.checkedGet((Scope) scope, "$receiver", (DefinitionParameters) parameters, "it", DataBaseSource.class, null, null);
      return new WholeDayHeartRateUseCase(source);
   }
}
