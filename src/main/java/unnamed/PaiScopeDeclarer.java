package unnamed;

/**
 * Module body that declares the Pai scope using PaiScopeSetup. A single stateless instance is
 * shared.
 */
public final class PaiScopeDeclarer
   extends Lambda implements Callback2 {
   public static final PaiScopeDeclarer INSTANCE = new PaiScopeDeclarer();

   @Override
   public final Object invoke(Object receiver) {
      DefinitionRegistry $this$scopePai = (DefinitionRegistry) receiver;
      Intrinsics.checkNotNullParameter($this$scopePai, "$receiver");
      PaiModule.declarePaiScope($this$scopePai, PaiScopeSetup.INSTANCE);
      return Unit.INSTANCE;
   }

   public PaiScopeDeclarer() {
      super(1);
   }
}
