package unnamed;

public final class SleepChartFactory extends Lambda implements Function2 {
    public static final SleepChartFactory INSTANCE = new SleepChartFactory();

    public SleepChartFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope3 scope3 = (Scope3) receiver;
        ScopeParams scopeParams = (ScopeParams) parameters;
        NullChecks.checkNotNullParameter(scope3, "$receiver");
        NullChecks.checkNotNullParameter(scopeParams, "it");
        // Uses HeartRateKoinModule with the receiver scope only; the checked parameters are not
        // passed on.
        return HeartRateKoinModule.getHeartRateUser(scope3);
    }
}
