/*
 * Function0 that always returns the fixed text "drawSubBezierPath....", shared through INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class SubBezierPathLabel implements Function0 {
   public static final SubBezierPathLabel INSTANCE = new SubBezierPathLabel();

   @Override
   public final Object invoke() {
      return "drawSubBezierPath....";
   }
}
