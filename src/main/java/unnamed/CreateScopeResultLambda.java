/*
 * A singleton two-argument function for Koin that checks its Scope receiver and
 * DefinitionParameters are non-null and then returns a new ScopeResult. Neither argument is
 * otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class CreateScopeResultLambda extends Lambda implements Function2 {
   public static final CreateScopeResultLambda INSTANCE = new CreateScopeResultLambda();

   public CreateScopeResultLambda() {
      // Declares an arity of 2, matching Function2.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope scope = (Scope) receiver;
      DefinitionParameters scopeParams = (DefinitionParameters) params;
      Intrinsics.checkNotNullParameter(scope, "$receiver");
      Intrinsics.checkNotNullParameter(scopeParams, "it");
      return new ScopeResult();
   }
}
