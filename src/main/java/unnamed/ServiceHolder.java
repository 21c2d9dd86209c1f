/*
 * Singleton whose static initializer reads the Koin root scope when the class is first
 * initialized, so Koin must be started before then. The DownloadTracker lookup itself waits for
 * the first read of service.
 */
package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;
public final class ServiceHolder implements KoinComponent {
   public static final ServiceHolder instance = new ServiceHolder();

   public static final Lazy service;

   static {
      Scope rootScope = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope();
      service = LazyKt.lazy(new ServiceInitializer(rootScope, null, null));
   }

   @Override
   public Koin getKoin() {
      return GlobalContext.INSTANCE.get();
   }
}
