package unnamed;

import unnamed.Intrinsics;
public final class SleepDataModule implements DataProvider {


    /**
     * Only checks that all three arguments are non-null. None of them is stored.
     */
    public SleepDataModule(String userId, StepDataRepository sleepStatisticRepo, SleepDataRepository sleepStageRepo) {
        Intrinsics.requireNonNullParam(userId, "userId");
        Intrinsics.requireNonNullParam(sleepStatisticRepo, "sleepStatisticRepo");
        Intrinsics.requireNonNullParam(sleepStageRepo, "sleepStageRepo");
    }
}
