package unnamed;

public final class ReceiverResultFunction extends ek2 implements lj2 {
   public final ReceiverWorker worker;

   public ReceiverResultFunction(ReceiverWorker worker) {
      super(2);
      this.worker = worker;
   }

   @Override
   public Object invoke(Object receiver, Object params) {
      ue3 scope = (ue3) receiver;
      oe3 it = (oe3) params;
      dk2.e(scope, "$receiver");
      dk2.e(it, "it");
      return this.worker.provider.instance;
   }
}
