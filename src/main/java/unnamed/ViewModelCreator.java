package unnamed;

import kotlin.jvm.internal.Lambda;
/**
 * Builds a ScopedViewModel from the dependency resolved from the scope and params, plus the
 * scope's name.
 */
public final class ViewModelCreator extends Lambda implements BinaryFunction {
   public static final ViewModelCreator INSTANCE = new ViewModelCreator();

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope3 scope = (Scope3) receiver;
      ScopedDependency dependency = (ScopedDependency) TextHelpers.resolveChecked(scope, "$receiver", (ScopeParams) params, "it", ScopedDependency.class, null, null);
      String name = ScopeContexts.of(scope).getName();
      return new ScopedViewModel(dependency, name);
   }

   public ViewModelCreator() {
      super(2);
   }
}
