/*
 * Koin definition function that builds a FitnessAgeViewModel. Invoked with a scope and its
 * definition parameters, it resolves Myself and a HealthIndexRepository and passes both to the
 * view model's constructor. The parameters are only null-checked and never read. The single
 * INSTANCE holds no state.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import com.normezo.pai.dto.Myself;
import com.normezo.pai.ui.detail.FitnessAgeViewModel;

public final class FitnessAgeViewModelFactory extends Lambda implements Function2 {
    public static final FitnessAgeViewModelFactory INSTANCE = new FitnessAgeViewModelFactory();

    public FitnessAgeViewModelFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Scope scope3 = (Scope) o;
        DefinitionParameters scopeParams = (DefinitionParameters) o1;
        Intrinsics.checkNotNullParameter(scope3, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // Myself is not resolved from scope3 itself. It comes from the object
        // AppUtils.getPaiDefinition returns for the scope's Koin. The repository, in contrast, is
        // taken from scope3 directly.
        Myself myself = (Myself) AppUtils.getPaiDefinition(scope3.getKoin()).get(Reflection.getOrCreateKotlinClass(Myself.class), null, null);
        HealthIndexRepository healthIndexRepository = (HealthIndexRepository) scope3.get(Reflection.getOrCreateKotlinClass(HealthIndexRepository.class), null, null);
        return new FitnessAgeViewModel(myself, healthIndexRepository);
    }
}
