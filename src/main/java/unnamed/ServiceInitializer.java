/*
 * Lazy initializer that resolves DownloadTracker from the captured Koin scope and drops the
 * qualifier and parameters arguments. Each invoke performs a fresh lookup, and caching is left to
 * the Lazy wrapper.
 */
package unnamed;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ServiceInitializer extends Lambda implements Function0 {
   public final Scope $scope;

   public ServiceInitializer(Scope scope, Qualifier qualifier, Function0 parameters) {
      super(0);
      this.$scope = scope;
   }

   @Override
   public final Object invoke() {
      return this.$scope.get(Reflection.getOrCreateKotlinClass(DownloadTracker.class), null, null);
   }
}
