/*
 * Koin definition function: each time it is invoked, it resolves a RegisteredPropsRepository from
 * the given scope and wraps it in a new FetchRegisteredPropsUseCase.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
public final class AppServiceModule extends Lambda implements Function2 {
   public static final AppServiceModule INSTANCE = new AppServiceModule();

   public AppServiceModule() {
      // Arity 2 matches the two arguments that invoke receives: the scope receiver and the
      // definition parameters.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope scope = (Scope) receiver;
      DefinitionParameters it = (DefinitionParameters) params;
      Intrinsics.checkNotNullParameter(scope, "$receiver");
      Intrinsics.checkNotNullParameter(it, "it");
      // No qualifier and no parameters are passed, so the unqualified definition for the
      // repository type is the one resolved.
      return new FetchRegisteredPropsUseCase((RegisteredPropsRepository) scope.get(Reflection.getOrCreateKotlinClass(RegisteredPropsRepository.class), null, null));
   }
}
