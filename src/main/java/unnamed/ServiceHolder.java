package unnamed;

import org.koin.core.scope.Scope;
import kotlin.Lazy;
public final class ServiceHolder implements KoinAware {
   public static final ServiceHolder instance = new ServiceHolder();

   public static final Lazy service;

   static {
      Scope rootScope = CommonUtils.globalKoin().getScopeRegistry().getRootScope();
      service = CommonUtils.lazyOf(new ServiceInitializer(rootScope, null, null));
   }

   @Override
   public KoinContainer getKoin() {
      return CommonUtils.globalKoin();
   }
}
