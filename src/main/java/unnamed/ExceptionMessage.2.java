package unnamed;

import unnamed.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
/**
 * Log message supplier that formats the throwable only when invoked.
 */
public final class ExceptionMessage extends Lambda implements Function0 {
   public final Throwable exception;

   public ExceptionMessage(Throwable exception) {
      super(0);
      this.exception = exception;
   }

   @Override
   public Object invoke() {
      return Intrinsics.k("Exceptions is : ", this.exception);
   }
}
