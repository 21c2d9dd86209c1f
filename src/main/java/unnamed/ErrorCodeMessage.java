package unnamed;

import kotlin.jvm.functions.Function0;
/**
 * Function0 whose value joins "rCode=" with the numeric code.
 */
public final class ErrorCodeMessage implements Function0 {
   public final int code;

   @Override
   public final Object invoke() {
      return TextHelpers.concatInt("rCode=", this.code);
   }

   public ErrorCodeMessage(int code) {
      this.code = code;
   }
}
