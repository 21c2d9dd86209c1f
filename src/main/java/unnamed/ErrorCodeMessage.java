package unnamed;

/**
 * Producer whose value joins "rCode=" with the numeric code.
 */
public final class ErrorCodeMessage implements Producer {
   public final int code;

   @Override
   public final Object invoke() {
      return TextHelpers.concatInt("rCode=", this.code);
   }

   public ErrorCodeMessage(int code) {
      this.code = code;
   }
}
