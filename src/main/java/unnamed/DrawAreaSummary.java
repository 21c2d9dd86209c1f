/*
 * Builds, on each invoke, one string joining the owner chart's draw-area manager values f() and
 * a() with a single space.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class DrawAreaSummary implements Function0
{
   public final SmoothLineRenderer owner;

   @Override
   public final Object invoke()
   {
      return this.owner.chart.getDrawAreaManager().f() + " " + this.owner.chart.getDrawAreaManager().a();
   }

   public DrawAreaSummary(SmoothLineRenderer owner)
   {
      this.owner = owner;
   }
}
