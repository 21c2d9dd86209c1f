package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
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
      Scope2 scope = Scope2.Single;
      // The week view model is added with Scope2.Single and DefinitionOptions(false, false).
      Definition $this$defineViewModel = new Definition<>(null, null, Reflection.classOf(PaiWeekViewModel.class));
      $this$defineViewModel.setFactory(weekFactory);
      $this$defineViewModel.setScope(scope);
      $this$viewModel.addDefinition($this$defineViewModel, new DefinitionOptions(false, false));

      HeartRateViewModelFactory heartRateFactory = HeartRateViewModelFactory.INSTANCE;
      // The heart-rate view model uses Scope2.Factory and goes through sendTrackedRequest.
      // Changing either Scope2 changes how instances are shared.
      scope = Scope2.Factory;
      $this$defineViewModel = new Definition<>(null, null, Reflection.classOf(PaiHeartRateViewModel.class));
      $this$defineViewModel.setFactory(heartRateFactory);
      $this$defineViewModel.setScope(scope);
      TextHelpers.sendTrackedRequest(false, false, 1, $this$viewModel, $this$defineViewModel);
      return Unit.INSTANCE;
   }

   public PaiViewModelsDeclarer() {
      super(1);
   }
}
