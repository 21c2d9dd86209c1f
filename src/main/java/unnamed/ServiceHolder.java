package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;
import kotlin.Lazy;
public final class ServiceHolder implements KoinComponent {
   public static final ServiceHolder instance = new ServiceHolder();

   public static final Lazy service;

   static {
      Scope rootScope = CommonUtils.globalKoin().getScopeRegistry().getRootScope();
      service = CommonUtils.lazyOf(new ServiceInitializer(rootScope, null, null));
   }

   @Override
   public Koin getKoin() {
      return CommonUtils.globalKoin();
   }
}
