/*
 * A collector stage between an upstream flow and the downstream collector. Each emitted list of
 * breath-quality score records becomes a Pair of the first record's score and wear-hint code, and
 * null or empty lists become null. The result is passed on to downstream.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Pair;
import java.util.List;
import java.util.Objects;

public final class PairFilter implements FlowCollector {

    public final FlowCollector downstream;

    public PairFilter(FlowCollector flowCollector2) {
        this.downstream = flowCollector2;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        FlowCollector flowCollector = this.downstream;
        List list = (List) value;
        Pair pair = null;
        // a non-empty list is emitted as the first night's score and wear-hint code, anything else as null
        if (list != null && (!list.isEmpty() ? list : null) != null) {
            // A null first element throws NullPointerException here, before downstream sees
            // anything.
            Integer first = Objects.requireNonNull((BreathQualityScoreInfo) list.get(0)).score;
            Integer second = ((BreathQualityScoreInfo) list.get(0)).wearHintCode;
            pair = new Pair<>(first, second);
        }
        // Returning downstream's result lets its suspension flow back to the upstream emitter.
        return flowCollector.emit(pair, continuation);
    }
}
