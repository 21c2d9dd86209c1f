/*
 * A one-argument lambda singleton that registers two view-model definitions on its
 * DefinitionRegistry receiver, in order. The first is PaiWeekViewModel, built by
 * PaiWeekViewModelFactory and added directly through addDefinition. The second is
 * PaiHeartRateViewModel, built by HeartRateViewModelFactory and passed through
 * TextHelpers.sendTrackedRequest. A null receiver throws before either is registered.
 */
package unnamed;

import org.koin.core.definition.Kind;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.pai.ui.heartrate.PaiHeartRateViewModel;
import com.normezo.pai.ui.week.PaiWeekViewModel;

public final class PaiViewModelsDeclarer
            extends Lambda implements Function1 {
   public static final PaiViewModelsDeclarer INSTANCE = new PaiViewModelsDeclarer();

   @Override
   public final Object invoke(Object receiver) {
      DefinitionRegistry $this$viewModel = (DefinitionRegistry) receiver;
      Intrinsics.checkNotNullParameter($this$viewModel, "$receiver");
      PaiWeekViewModelFactory weekFactory = PaiWeekViewModelFactory.INSTANCE;
      Kind scope = Kind.Single;
      // The week view model is added with Kind.Single and DefinitionOptions(false, false).
      Definition $this$defineViewModel = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(PaiWeekViewModel.class));
      $this$defineViewModel.setFactory(weekFactory);
      $this$defineViewModel.setScope(scope);
      $this$viewModel.addDefinition($this$defineViewModel, new DefinitionOptions(false, false));

      HeartRateViewModelFactory heartRateFactory = HeartRateViewModelFactory.INSTANCE;
      // The heart-rate view model uses Kind.Factory and goes through sendTrackedRequest.
      // Changing either Kind changes how instances are shared.
      scope = Kind.Factory;
      // The variable is pointed at a new Definition. The week definition is already registered, so
      // reassigning the variable does not change it.
      $this$defineViewModel = new Definition<>(null, null, Reflection.getOrCreateKotlinClass(PaiHeartRateViewModel.class));
      $this$defineViewModel.setFactory(heartRateFactory);
      $this$defineViewModel.setScope(scope);
      TextHelpers.sendTrackedRequest(false, false, 1, $this$viewModel, $this$defineViewModel);
      return Unit.INSTANCE;
   }

   public PaiViewModelsDeclarer() {
      super(1);
   }
}
