/*
 * Adapts three Kotlin callbacks to the chart touch listener. Selecting a point calls either the
 * not-found or the index callback, and releasing the touch calls the completion callback. Clearing
 * a selection uses the interface's default behaviour.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
public final class LocationIndexListener implements HmTouchListener {
   public final Function0 notFoundAction;
   public final Function1 indexAction;
   public final Function0 completeAction;

   public LocationIndexListener(Function0 notFoundAction, Function1 indexAction, Function0 completeAction) {
      this.notFoundAction = notFoundAction;
      this.indexAction = indexAction;
      this.completeAction = completeAction;
   }

   @Override
   public void onPointSelected(ChartPosition index) {
      // A null position throws before either callback runs.
      Intrinsics.checkParameterIsNotNull(index, "index");
      // A dataIndex of -1 means the touch matched no data point; any other value, e.g. 3, passes
      // the whole position to indexAction.
      if (index.dataIndex == -1) {
         this.notFoundAction.invoke();
      } else {
         this.indexAction.invoke(index);
      }

   }

   @Override
   public void onTouchReleased(ChartPosition lastIndex) {
      // lastIndex is not read, so completion runs whatever it holds.
      this.completeAction.invoke();
   }

   @Override
   public void onSelectionCleared() {
      HmTouchListener.super.onSelectionCleared();
   }
}
