package unnamed;

public final class SleepDataModule implements DataProvider {


    /**
     * Only checks that all three arguments are non-null. None of them is stored.
     */
    public SleepDataModule(String userId, StepDataRepository sleepStatisticRepo, SleepDataRepository sleepStageRepo) {
        NullChecks.requireNonNullParam(userId, "userId");
        NullChecks.requireNonNullParam(sleepStatisticRepo, "sleepStatisticRepo");
        NullChecks.requireNonNullParam(sleepStageRepo, "sleepStageRepo");
    }
}
