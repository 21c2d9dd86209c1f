/*
 * An empty Flow: collect returns Unit at once without calling the collector, so collecting it
 * completes with nothing emitted.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
public final class NoOpCollector implements Flow {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object collect(FlowCollector<?> collector, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
