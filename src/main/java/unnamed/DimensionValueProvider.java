/*
 * Zero-argument function that returns a pixel size chosen by calendar mode, converting a fixed dp
 * amount with the layout's context.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class DimensionValueProvider extends Lambda implements Function0 {
   public final ChartRepository layout;

   public final CalendarMode mode;

   @Override
   public Object invoke() {
      ChartRepository layout = this.layout;
      CalendarMode mode = this.mode;
      float value;
      // The mode's ordinal goes through the CalendarModeSwitchMaps table to a case number. A mode
      // mapped to anything outside 1 to 4 throws NoWhenBranchMatchedException.
      switch (CalendarModeSwitchMaps.$SwitchMap$unnamed$CalendarMode[mode.ordinal()]) {
         case 1:
            value = 0.0F;
            break;
         case 2:
            value = AppUtils.dpToPx(layout.context, 30.0F);
            break;
         case 3:
            value = AppUtils.dpToPx(layout.context, 6.0F);
            break;
         case 4:
            value = AppUtils.dpToPx(layout.context, 16.0F);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      // The float is returned boxed as a Float.
      return value;
   }

   public DimensionValueProvider(ChartRepository layout, CalendarMode mode) {
      super(0);
      this.layout = layout;
      this.mode = mode;
   }
}
