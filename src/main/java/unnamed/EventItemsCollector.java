/*
 * Adapts a flow of HollyEventVo values into a flow of item lists. For each emitted event it copies
 * the event's items into a List and passes it to the downstream collector.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import com.normezo.pai.vo.HollyEventVo;

import java.util.ArrayList;
import java.util.List;

public final class EventItemsCollector implements FlowCollector {
    public final FlowCollector $downstream;

    public EventItemsCollector(FlowCollector $downstream) {
        this.$downstream = $downstream;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        ArrayList items;
        FlowCollector collector = this.$downstream;
        HollyEventVo it = (HollyEventVo) value;
        List list = null;
        // A null event or a null item list ends the emit with Unit, so downstream receives only
        // non-null lists.
        if (!(it == null || (items = it.getItems()) == null)) {
            list = CollectionsKt.toList(items);
        }
        List list2 = list;
        // Returning downstream's result lets its suspension reach the caller.
        return list2 != null ? collector.emit(list2, continuation) : Unit.INSTANCE;
    }
}
