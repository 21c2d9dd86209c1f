/*
 * Lazy log-message supplier that stores a startX value and formats it only when invoked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
public final class StartXMessage implements Function0 {
   /**
    * A float copy, so later changes at the source don't affect the message.
    */
   public final float startX;

   @Override
   public final Object invoke() {
      return TextHelpers.concatFloat("current startX : ", this.startX);
   }

   public StartXMessage(float startX) {
      this.startX = startX;
   }
}
