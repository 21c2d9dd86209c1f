/*
 * An Rx Consumer that, for each Unit it receives, runs the stored action and then logs a verbose
 * message under "$UserProperty". A non-Unit value fails the cast before the action runs.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class UserPropertyConsumer<T> implements Consumer {
   public final Function0 action;

   @Override
   public void accept(Object value) {
      Unit it = (Unit) value;
      this.action.invoke();
      LogKt.logVerbose("$UserProperty", UserPropertyLogMessage.INSTANCE);
   }

   public UserPropertyConsumer(Function0 action) {
      this.action = action;
   }
}
