/*
 * A DataProvider whose constructor only checks that the user id and both repositories are non-null
 * and keeps none of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class SleepDataModule implements DataProvider {


    public SleepDataModule(String userId, StepDataRepository sleepStatisticRepo, SleepDataRepository sleepStageRepo) {
        // A null argument throws immediately, naming the parameter.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(sleepStatisticRepo, "sleepStatisticRepo");
        Intrinsics.checkNotNullParameter(sleepStageRepo, "sleepStageRepo");
    }
}
