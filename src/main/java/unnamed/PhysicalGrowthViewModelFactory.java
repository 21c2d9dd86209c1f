package unnamed;

import kotlin.jvm.internal.Lambda;
import com.normezo.health.bodymeasurements.physicalgrowth.viewmodel.PhysicalGrowthViewModel;

public final class PhysicalGrowthViewModelFactory extends Lambda implements Function2 {

    public static final PhysicalGrowthViewModelFactory INSTANCE = new PhysicalGrowthViewModelFactory();

    public PhysicalGrowthViewModelFactory() {
        // Arity 2 matches the two arguments taken by invoke.
        super(2);
    }

    /**
     * The receiver must be a Scope3 and it a ScopeParams; the data source is resolved from them
     * first.
     */
    @Override
    public Object invoke(Object $receiver, Object it) {
        return new PhysicalGrowthViewModel((PhysicalGrowthDataSource)TextHelpers.requestWithType((Scope3) $receiver,
                "$receiver",(ScopeParams) it,"it",PhysicalGrowthDataSource.class,null, null));
    }
}
