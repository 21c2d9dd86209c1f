/*
 * Immutable value pairing a step count and a timestamp with a TimeTabPosition. Equality, hashing
 * and the text form are all derived from these three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StepWithIndex {
   public final TimeTabPosition timeIndex;
   public final int step;
   public final long time;
   
   public StepWithIndex(TimeTabPosition timeIndex, int step, long time) {
      Intrinsics.checkNotNullParameter(timeIndex, "timeIndex");
      this.timeIndex = timeIndex;
      this.step = step;
      this.time = time;
   }
   
   @Override
   public boolean equals(Object other) {
	  // Objects are equal only when their timeIndex values compare equal and both step and time
	  // match exactly.
	  return this == other ? true : (other instanceof StepWithIndex ? (Intrinsics.areEqual(this.timeIndex, ((StepWithIndex)other).timeIndex) ? (this.step == ((StepWithIndex)other).step ? (this.time == ((StepWithIndex)other).time ? true : false) : false) : false) : false);
   }
   
   @Override
   public int hashCode() {
      TimeTabPosition timeIndex = this.timeIndex;
      // Folds the three fields together with multiplier 31, so objects that are equal under equals
      // get equal hashes.
      return ((((timeIndex != null ? timeIndex.hashCode() : 0) * 31 + this.step) * 31 + Long.hashCode(this.time)));
   }
   
   @Override
   public String toString() {
      return TextHelpers.appendLongString(TextHelpers.newStringBuilder("StepWithIndex(timeIndex=").append(this.timeIndex).append(", step=").append(this.step).append(", time="), this.time, ")");
   }
}
