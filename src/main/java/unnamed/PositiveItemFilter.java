/*
 * Flow collector that keeps only the HeartRateSample elements with value above zero from each
 * emitted list and forwards the filtered list to the delegate.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PositiveItemFilter implements FlowCollector {
   public final FlowCollector delegate;

   public PositiveItemFilter(FlowCollector collector) {
      this.delegate = collector;
   }

   @Override
   public Object emit(Object value, Continuation continuation) {
      FlowCollector collector = this.delegate;
      Iterable samples = (List) value;
      ArrayList list;
      // A null list is forwarded as null; every element is cast to HeartRateSample, so [72, 0, -1]
      // becomes [72].
      if (samples != null) {
         list = new ArrayList();
         Iterator iterator = samples.iterator();
         while (iterator.hasNext()) {
            Object element = iterator.next();
            HeartRateSample it = (HeartRateSample) element;

            boolean positive = it.value > 0;
            if (positive) {
               list.add(element);
            }
         }
      } else {
         list = null;
      }

      // The delegate's result is returned as is, so its suspension passes back through emit.
      return collector.emit(list, continuation);
   }
}
