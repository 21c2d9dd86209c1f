/*
 * Shared singleton Function0 that returns the same constant string on every invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class UnBindSelfProvider implements Function0 {
   public static final UnBindSelfProvider INSTANCE = new UnBindSelfProvider();

   @Override
   public final Object invoke() {
      return "unBindSelf";
   }
}
