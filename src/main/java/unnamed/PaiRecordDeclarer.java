/*
 * A one-argument lambda singleton. Given a DefinitionRegistry, it builds a Definition for
 * HealthIndexRepository whose factory is PaiRecordFactory. It hands the definition to
 * TextHelpers.sendTrackedRequest with the same false, false, 1 arguments that FitnessAgeDeclarer
 * uses. Unlike that declarer, it does not call AppUtils.flagAsViewModel afterwards.
 */
package unnamed;

import org.koin.core.definition.Kind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
public final class PaiRecordDeclarer
   extends Lambda implements Function1 {
   public static final PaiRecordDeclarer INSTANCE = new PaiRecordDeclarer();

   @Override
   public final Object invoke(Object receiver) {
      DefinitionRegistry $this$module = (DefinitionRegistry) receiver;
      Intrinsics.checkNotNullParameter($this$module, "$receiver");
      PaiRecordFactory factory = PaiRecordFactory.INSTANCE;
      Kind scope = Kind.Factory;
      // HealthIndexRepository is bound to PaiRecordFactory with Kind.Factory. A null receiver throws
      // before anything is registered.
      Definition $this$defineFactory = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(HealthIndexRepository.class));
      $this$defineFactory.setFactory(factory);
      $this$defineFactory.setScope(scope);
      TextHelpers.sendTrackedRequest(false, false, 1, $this$module, $this$defineFactory);
      return Unit.INSTANCE;
   }

   public PaiRecordDeclarer() {
      super(1);
   }
}
