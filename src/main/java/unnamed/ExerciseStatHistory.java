/*
 * Immutable value holding exercise totals (counts, distance, calorie as a double and run time as a
 * long), with equality, hashing and text built from all six fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
public final class ExerciseStatHistory {
    public final int abdominal;
    public final double calorie;
    public final int distance;
    public final int ropeSkippingCount;
    public final long runTime;
    public final int times;

    public ExerciseStatHistory(int times, int distance, int ropeSkippingCount, double calorie, long runTime, int abdominal) {
        this.times = times;
        this.distance = distance;
        this.ropeSkippingCount = ropeSkippingCount;
        this.calorie = calorie;
        this.runTime = runTime;
        this.abdominal = abdominal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExerciseStatHistory)) {
            return false;
        }
        ExerciseStatHistory exerciseStatHistory = (ExerciseStatHistory) obj;
        // calorie is compared as boxed Doubles, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the Double.hashCode used in hashCode.
        return this.times == exerciseStatHistory.times && this.distance == exerciseStatHistory.distance && this.ropeSkippingCount == exerciseStatHistory.ropeSkippingCount && Intrinsics.areEqual((Object) this.calorie, exerciseStatHistory.calorie) && this.runTime == exerciseStatHistory.runTime && this.abdominal == exerciseStatHistory.abdominal;
    }

    @Override
    public int hashCode() {
        // A 31-based chain over the six fields in constructor order; for example, all zeros except
        // times 1 gives 31^5 = 28629151.
        return (((((((((this.times * 31) + this.distance) * 31) + this.ropeSkippingCount) * 31) + Double.hashCode(this.calorie)) * 31) + Long.hashCode(this.runTime)) * 31) + this.abdominal;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: distance prints as dis, ropeSkippingCount as
        // rope_skipping_count and runTime as run_time.
        StringBuilder sb = TextHelpers.newStringBuilder("ExerciseStatHistory(times=");
        sb.append(this.times);
        sb.append(", dis=");
        sb.append(this.distance);
        sb.append(", rope_skipping_count=");
        sb.append(this.ropeSkippingCount);
        sb.append(", calorie=");
        sb.append(this.calorie);
        sb.append(", run_time=");
        sb.append(this.runTime);
        sb.append(", abdominal=");
        return TextHelpers.appendAndToString(sb, this.abdominal, ')');
    }
}
