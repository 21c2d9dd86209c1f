/*
 * At class initialisation, builds five modules from the declarer lambdas through
 * AppUtils.createModule. Only the scope and view-model modules are kept in fields. declarePaiScope
 * is what the scope declarers use: it adds a scope keyed by StringValue("Pai").
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class PaiModule
{

   public static final DefinitionRegistry paiScope;

   public static final DefinitionRegistry paiViewModels;

   public static final void declarePaiScope(DefinitionRegistry $this$scopePai, Function1<? super ScopeDefinition, Unit> scopeSet) {
      // Only scopeSet is null-checked here; the receiver is used directly.
      Intrinsics.checkNotNullParameter(scopeSet, "scopeSet");
      $this$scopePai.addScope(new StringValue("Pai"), scopeSet);
   }

   static {
      AppUtils.createModule(false, false, PaiCoreDeclarer.INSTANCE, 3);
      paiScope = AppUtils.createModule(false, false, PaiScopeDeclarer.INSTANCE, 3);
      paiViewModels = AppUtils.createModule(false, false, PaiViewModelsDeclarer.INSTANCE, 3);
      AppUtils.createModule(false, false, FitnessAgeDeclarer.INSTANCE, 3);
      AppUtils.createModule(false, false, PaiRecordDeclarer.INSTANCE, 3);
   }
}
