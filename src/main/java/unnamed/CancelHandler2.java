package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
/**
 * Cancels the continuation with the cancellation cause of its job; a reusable
 * dispatched continuation first gets the chance to take the exception itself.
 */
public final class CancelHandler2 extends zo2<xo2> {
   public final wm2<?> continuation;

   public CancelHandler2(xo2 job, wm2<?> continuation) {
      super(job);
      this.continuation = continuation;
   }

   @Override
   public void s(Throwable cause) {
      wm2<?> continuation = this.continuation;
      // The cause argument is not used. The exception is obtained from the continuation using d.
      Throwable e = continuation.t(d);
      int mode = continuation.c;
      boolean attempt = false;
      // Only in mode 2 may a dispatched delegate take the exception. If it does, the continuation
      // is not cancelled here.
      if ((mode == 2 ? 1 : 0) != 0) {
         Continuation<?> delegate = continuation.e;
         bt2 dispatched = (bt2) (!(delegate instanceof bt2) ? null : delegate);
         if (dispatched != null) {
            attempt = dispatched.r(e);
         }
      }

      if (!attempt) {
         continuation.l(e);
         continuation.r();
      }
   }

   @Override
   public Object invoke(Object cause) {
      this.s((Throwable) cause);
      return Unit.INSTANCE;
   }
}
