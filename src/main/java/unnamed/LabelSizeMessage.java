/*
 * Lazy log-message supplier that reports the chart theme's label size.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class LabelSizeMessage implements Function0 {
   public final ChartTheme theme;

   @Override
   public final Object invoke() {
      StringBuilder builder = TextHelpers.newStringBuilder("labelSize ");
      ChartTheme theme = this.theme;
      // The size is read when invoke runs, not at construction, so later theme changes show up.
      return builder.append(theme.labelStyle.size).toString();
   }

   public LabelSizeMessage(ChartTheme theme) {
      this.theme = theme;
   }
}
