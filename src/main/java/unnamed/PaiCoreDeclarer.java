package unnamed;

/**
 * Declares the same "Pai" scope as PaiScopeDeclarer, but with PaiCoreSetup as the scope body.
 */
public final class PaiCoreDeclarer
   extends Lambda implements Callback2 {
   public static final PaiCoreDeclarer INSTANCE = new PaiCoreDeclarer();

   @Override
   public final Object invoke(Object receiver) {
      DefinitionRegistry $this$scopePai = (DefinitionRegistry) receiver;
      Intrinsics.checkNotNullParameter($this$scopePai, "$receiver");
      PaiModule.declarePaiScope($this$scopePai, PaiCoreSetup.INSTANCE);
      return Unit.INSTANCE;
   }

   public PaiCoreDeclarer() {
      super(1);
   }
}
