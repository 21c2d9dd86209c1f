/*
 * A one-argument lambda singleton. Given a DefinitionRegistry receiver, it builds a Definition for
 * FitnessAgeViewModel whose factory is FitnessAgeViewModelFactory. It registers the definition
 * through TextHelpers.sendTrackedRequest, then marks the same Definition object with
 * AppUtils.flagAsViewModel. A null receiver fails the parameter check before anything is built.
 */
package unnamed;

import org.koin.core.definition.Kind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.pai.ui.detail.FitnessAgeViewModel;

public final class FitnessAgeDeclarer
      extends Lambda implements Function1 {
   public static final FitnessAgeDeclarer INSTANCE = new FitnessAgeDeclarer();

   @Override
   public final Object invoke(Object receiver)
   {
      DefinitionRegistry $this$viewModel;
      $this$viewModel = (DefinitionRegistry) receiver;
      Intrinsics.checkNotNullParameter($this$viewModel, "$receiver");
      FitnessAgeViewModelFactory factory = FitnessAgeViewModelFactory.INSTANCE;
      Kind scope = Kind.Factory;
      // FitnessAgeViewModel is defined with Kind.Factory.
      Definition $this$defineViewModel = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(FitnessAgeViewModel.class));
      $this$defineViewModel.setFactory(factory);
      $this$defineViewModel.setScope(scope);
      TextHelpers.sendTrackedRequest(false, false, 1, $this$viewModel, $this$defineViewModel);
      AppUtils.flagAsViewModel($this$defineViewModel);
      return Unit.INSTANCE;
   }

   public FitnessAgeDeclarer() {
      super(1);
   }
}
