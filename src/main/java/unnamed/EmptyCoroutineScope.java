/*
 * Singleton CoroutineScope whose context is always EmptyCoroutineContext, so the scope carries no
 * Job and no dispatcher.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
public final class EmptyCoroutineScope implements CoroutineScope {
   public static final EmptyCoroutineScope INSTANCE;

   @Override
   public CoroutineContext getCoroutineContext() {
      EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
      return (CoroutineContext)context;
   }

   static {
      // The shared instance is created once, when the class is initialized.
      EmptyCoroutineScope instance = new EmptyCoroutineScope();
      INSTANCE = instance;
   }
}
