package unnamed;

/**
 * Same message text as ExceptionMessage, used for statistics request failures.
 */
public final class ExceptionMessage2 extends ek2 implements wi2 {
   public final Throwable exception;

   public ExceptionMessage2(Throwable exception) {
      super(0);
      this.exception = exception;
   }

   @Override
   public Object invoke() {
      return dk2.k("Exceptions is : ", this.exception);
   }
}
