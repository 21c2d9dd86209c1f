package unnamed;

import kotlin.Unit;
/**
 * Flow that never emits anything.
 */
public final class NoOpCollector implements Flow {

    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override
    public Object collect(Collector<?> collector, Continuation<? super Unit> continuation) {
        // Returning Unit here completes the collection at once with no values.
        return Unit.INSTANCE;
    }
}
