/*
 * Lazy log-message supplier for a move touch event that reports how many pointers the event
 * carries.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.view.MotionEvent;

public final class MoveActionLogMessage implements Function0 {
   public final MotionEvent event;

   @Override
   public final Object invoke() {
      StringBuilder builder = TextHelpers.newStringBuilder("action move ");
      MotionEvent event = this.event;
      // The pointer count is read when invoked, not when built, so the event must still be usable
      // then.
      return builder.append(event.getPointerCount()).toString();
   }

   public MoveActionLogMessage(MotionEvent event) {
      this.event = event;
   }
}
