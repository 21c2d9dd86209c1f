/*
 * A one-argument lambda singleton. It null-checks its DefinitionRegistry receiver, then declares
 * the "Pai" scope on it with PaiCoreSetup as the scope body, through PaiModule.declarePaiScope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class PaiCoreDeclarer
   extends Lambda implements Function1 {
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
