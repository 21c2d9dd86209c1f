package unnamed;

import unnamed.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SleepChartFactory extends Lambda implements Function2 {
    public static final SleepChartFactory INSTANCE = new SleepChartFactory();

    public SleepChartFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope3 scope3 = (Scope3) receiver;
        ScopeParams scopeParams = (ScopeParams) parameters;
        Intrinsics.checkNotNullParameter(scope3, "$receiver");
        Intrinsics.checkNotNullParameter(scopeParams, "it");
        // Uses HeartRateKoinModule with the receiver scope only; the checked parameters are not
        // passed on.
        return HeartRateKoinModule.getHeartRateUser(scope3);
    }
}
