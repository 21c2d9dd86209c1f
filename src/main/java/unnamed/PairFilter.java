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
        // a non-empty list is emitted as a pair of zeros, anything else as null
        if (list != null && (!list.isEmpty() ? list : null) != null) {
            // A null first element throws NullPointerException and a non-CalendarDay2 one throws
            // ClassCastException. The pair always holds zeros whatever the list contains.
            Objects.requireNonNull((CalendarDay2) list.get(0));
            Integer first = new Integer(0);
            Objects.requireNonNull((CalendarDay2) list.get(0));
            Integer second = new Integer(0);
            pair = new Pair<>(first, second);
        }
        // A null or empty list still emits, as null.
        return flowCollector.emit(pair, continuation);
    }
}
