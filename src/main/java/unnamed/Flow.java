/*
 * Declares a collect operation that hands values of T to a FlowCollector through a Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
public interface Flow<T> {
   Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation) ;
}
