package unnamed;

/**
 * Log message supplier that formats the throwable only when invoked.
 */
public final class ExceptionMessage extends ek2 implements wi2 {
   public final Throwable exception;

   public ExceptionMessage(Throwable exception) {
      super(0);
      this.exception = exception;
   }

   @Override
   public Object invoke() {
      return dk2.k("Exceptions is : ", this.exception);
   }
}
