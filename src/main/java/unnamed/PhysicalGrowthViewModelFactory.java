package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Lambda;
import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel;

public final class PhysicalGrowthViewModelFactory extends Lambda implements Function2 {

    public static final PhysicalGrowthViewModelFactory INSTANCE = new PhysicalGrowthViewModelFactory();

    public PhysicalGrowthViewModelFactory() {
        // Arity 2 matches the two arguments taken by invoke.
        super(2);
    }

    /**
     * The receiver must be a Scope and it a DefinitionParameters; the data source is resolved from them
     * first.
     */
    @Override
    public Object invoke(Object $receiver, Object it) {
        return new PhysicalGrowthViewModel((PhysicalGrowthDataSource)TextHelpers.requestWithType((Scope) $receiver,
                "$receiver",(DefinitionParameters) it,"it",PhysicalGrowthDataSource.class,null, null));
    }
}
