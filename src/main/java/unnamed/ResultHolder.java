/*
 * Holds one value reference fixed at construction; the EventBus argument is not kept.
 */
package unnamed;

import de.greenrobot.event.EventBus;

public final class ResultHolder {
   public final Object value;

   public ResultHolder(EventBus eventBus, Object value) {
      this.value = value;
   }
}
