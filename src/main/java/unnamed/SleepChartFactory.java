/*
 * Koin definition lambda that checks its scope and parameters are non-null. It then returns
 * whatever HeartRateKoinModule.getHeartRateUser gives for that scope; the parameters are not
 * otherwise used.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import org.koin.core.parameter.DefinitionParameters;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SleepChartFactory extends Lambda implements Function2 {
    public static final SleepChartFactory INSTANCE = new SleepChartFactory();

    public SleepChartFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope scope3 = (Scope) receiver;
        DefinitionParameters scopeParams = (DefinitionParameters) parameters;
        Intrinsics.checkNotNullParameter(scope3, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        return HeartRateKoinModule.getHeartRateUser(scope3);
    }
}
