/*
 * A zero-argument function that builds a log message by joining the text "Exceptions is : " with
 * the captured exception's string form.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
public final class ExceptionMessage2 extends Lambda implements Function0 {
   public final Throwable exception;

   public ExceptionMessage2(Throwable exception) {
      super(0);
      this.exception = exception;
   }

   @Override
   public Object invoke() {
      return Intrinsics.stringPlus("Exceptions is : ", this.exception);
   }
}
