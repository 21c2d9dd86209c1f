package unnamed;

import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ReceiverResultFunction extends Lambda implements lj2 {
   public final ReceiverWorker worker;

   public ReceiverResultFunction(ReceiverWorker worker) {
      super(2);
      this.worker = worker;
   }

   @Override
   public Object invoke(Object receiver, Object params) {
      ue3 scope = (ue3) receiver;
      oe3 it = (oe3) params;
      Intrinsics.e(scope, "$receiver");
      Intrinsics.e(it, "it");
      return this.worker.provider.instance;
   }
}
