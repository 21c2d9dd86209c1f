/*
 * A one-argument lambda singleton. It null-checks its DefinitionRegistry receiver and declares the
 * "Pai" scope on it with PaiScopeSetup as the scope body, through PaiModule.declarePaiScope.
 */
package unnamed;

import org.koin.core.module.Module;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class PaiScopeDeclarer
   extends Lambda implements Function1 {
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
