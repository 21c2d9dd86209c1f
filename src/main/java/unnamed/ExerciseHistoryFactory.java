package unnamed;

import com.normezo.exercise.viewmodel.ExerciseHistoryViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/**
 * Koin definition of the exercise history view model: a new one on each call.
 */
public final class ExerciseHistoryFactory extends Lambda implements Function2 {
    public static final ExerciseHistoryFactory INSTANCE = new ExerciseHistoryFactory();

    public ExerciseHistoryFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object params) {
        Intrinsics.checkNotNullParameter((Scope) receiver, "$this$viewModel");
        Intrinsics.checkNotNullParameter((DefinitionParameters) params, "it");
        return new ExerciseHistoryViewModel();
    }
}
