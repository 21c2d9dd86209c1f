/*
 * A Flow that can also collect values as a FlowCollector and lets callers set its current value
 * directly.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.Flow;
public interface MutableValueFlow extends Flow, FlowCollector {
    void setValue(Object value);
}
