/*
 * Koin definition lambda that resolves a ScopedDependency from the Scope and parameters through
 * TextHelpers.resolveChecked, then builds a ScopedViewModel from it and the name ScopeContexts
 * reports for that scope. Each call makes a new view model; INSTANCE is the shared lambda.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
public final class ViewModelCreator extends Lambda implements Function2 {
   public static final ViewModelCreator INSTANCE = new ViewModelCreator();

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope scope = (Scope) receiver;
      ScopedDependency dependency = (ScopedDependency) TextHelpers.resolveChecked(scope, "$receiver", (DefinitionParameters) params, "it", ScopedDependency.class, null, null);
      String name = ScopeContexts.of(scope).getName();
      return new ScopedViewModel(dependency, name);
   }

   public ViewModelCreator() {
      super(2);
   }
}
