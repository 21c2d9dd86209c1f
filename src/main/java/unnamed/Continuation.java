/*
 * Callback contract for resuming suspended work with a result.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
public interface Continuation<T> {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
