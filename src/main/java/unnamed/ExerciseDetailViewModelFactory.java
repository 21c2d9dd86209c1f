/*
 * Koin definition lambda: given a Scope and DefinitionParameters, it checks that both are non-null
 * and returns a new ExerciseDetailViewModel, ignoring the parameters. INSTANCE is the shared
 * lambda, and super(2) records that it takes two arguments.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import com.normezo.exercise.viewmodel.ExerciseDetailViewModel;

public final class ExerciseDetailViewModelFactory extends Lambda implements Function2 {
   public static final ExerciseDetailViewModelFactory INSTANCE = new ExerciseDetailViewModelFactory();

   @Override
   public Object invoke(Object receiver, Object params) {
      Scope scope = (Scope) receiver;
      DefinitionParameters scopeParams = (DefinitionParameters) params;
      Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
      Intrinsics.checkNotNullParameter(scopeParams, "it");
      return new ExerciseDetailViewModel();
   }

   public ExerciseDetailViewModelFactory() {
      super(2);
   }
}
