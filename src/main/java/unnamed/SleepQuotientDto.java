/*
 * Holds the values of one sleep summary: duration, score, stage ratios, wake-up count and times,
 * the time range, and flags, with a structural equals, hashCode and toString. The long constructor
 * takes a bit mask in which each set bit replaces the matching argument with its default. The
 * no-argument constructor sets all 14 bits, so every value gets its default. isEarbud and
 * odiScoreAndCode can still be changed after construction.
 */
package unnamed;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Keep;
public final class SleepQuotientDto {
   public final int sleepDuration;
   public final int sleepScore;
   public final int deepRatio;
   public final int lightRatio;
   public final int remRatio;
   public final boolean isRemSupport;
   public final int wakeupCount;
   public final int fallAsleepTime;
   public final int wakeUpTime;
   public final long startTime;
   public final long endTime;
   public final boolean isStatistics;
   public boolean isEarbud;
   public Pair<Integer, Integer> odiScoreAndCode;

   /**
    * Bits follow parameter order: 1 sleepDuration, 2 sleepScore, 4 deepRatio, and so on up to 8192
    * for odiScoreAndCode. Example: mask 3 zeroes sleepDuration and sleepScore and keeps the rest.
    */
   public SleepQuotientDto(int sleepDuration, int sleepScore, int deepRatio, int lightRatio, int remRatio, boolean isRemSupport, int wakeupCount, int fallAsleepTime, int wakeUpTime, long startTime, long endTime, boolean isStatistics, boolean isEarbud, Pair odiScoreAndCode, int mask) {
      super();
      if ((mask & 1) != 0) {
         sleepDuration = 0;
      }

      if ((mask & 2) != 0) {
         sleepScore = 0;
      }

      if ((mask & 4) != 0) {
         deepRatio = 0;
      }

      if ((mask & 8) != 0) {
         lightRatio = 0;
      }

      if ((mask & 16) != 0) {
         remRatio = 0;
      }

      if ((mask & 32) != 0) {
         isRemSupport = false;
      }

      if ((mask & 64) != 0) {
         wakeupCount = 0;
      }

      if ((mask & 128) != 0) {
         fallAsleepTime = 0;
      }

      if ((mask & 256) != 0) {
         wakeUpTime = 0;
      }

      if ((mask & 512) != 0) {
         startTime = 0L;
      }

      if ((mask & 1024) != 0) {
         endTime = 0L;
      }

      if ((mask & 2048) != 0) {
         isStatistics = false;
      }

      if ((mask & 4096) != 0) {
         isEarbud = false;
      }

      if ((mask & 8192) != 0) {
         odiScoreAndCode = null;
      }

      this.sleepDuration = sleepDuration;
      this.sleepScore = sleepScore;
      this.deepRatio = deepRatio;
      this.lightRatio = lightRatio;
      this.remRatio = remRatio;
      this.isRemSupport = isRemSupport;
      this.wakeupCount = wakeupCount;
      this.fallAsleepTime = fallAsleepTime;
      this.wakeUpTime = wakeUpTime;
      this.startTime = startTime;
      this.endTime = endTime;
      this.isStatistics = isStatistics;
      this.isEarbud = isEarbud;
      this.odiScoreAndCode = odiScoreAndCode;
   }

   public SleepQuotientDto() {
      // 16383 is 2^14 - 1, so all 14 mask bits are set and every argument is replaced by its
      // default.
      this(0, 0, 0, 0, 0, false, 0, 0, 0, 0L, 0L, false, false, null, 16383);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof SleepQuotientDto) {
            SleepQuotientDto that = (SleepQuotientDto)other;
            // Every field is compared; the pair is compared with a null-safe equality, so two null
            // pairs count as equal.
            if (this.sleepDuration == that.sleepDuration && this.sleepScore == that.sleepScore && this.deepRatio == that.deepRatio && this.lightRatio == that.lightRatio && this.remRatio == that.remRatio && this.isRemSupport == that.isRemSupport && this.wakeupCount == that.wakeupCount && this.fallAsleepTime == that.fallAsleepTime && this.wakeUpTime == that.wakeUpTime && this.startTime == that.startTime && this.endTime == that.endTime && this.isStatistics == that.isStatistics && this.isEarbud == that.isEarbud && Intrinsics.areEqual(this.odiScoreAndCode, that.odiScoreAndCode)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Fields are combined in declaration order with multiplier 31, booleans count as 1 or 0,
      // longs go through Long.hashCode, and a null pair adds 0, so equal objects hash alike.
      int result = this.sleepDuration;
      result = result * 31 + this.sleepScore;
      result = result * 31 + this.deepRatio;
      result = result * 31 + this.lightRatio;
      result = result * 31 + this.remRatio;
      result = result * 31 + (this.isRemSupport ? 1 : 0);
      result = ((((result * 31 + this.wakeupCount) * 31 + this.fallAsleepTime) * 31 + this.wakeUpTime) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime);
      result = result * 31 + (this.isStatistics ? 1 : 0);
      result = result * 31 + (this.isEarbud ? 1 : 0);
      Pair<Integer, Integer> pair = this.odiScoreAndCode;
      return result * 31 + (pair != null ? pair.hashCode() : 0);
   }

   @Override
   public String toString() {
      // Lists every field in declaration order as name=value inside SleepQuotientDto(...).
      StringBuilder builder = TextHelpers.newStringBuilder("SleepQuotientDto(sleepDuration=");
      builder.append(this.sleepDuration).append(", sleepScore=").append(this.sleepScore).append(", deepRatio=").append(this.deepRatio).append(", lightRatio=").append(this.lightRatio).append(", remRatio=").append(this.remRatio).append(", isRemSupport=").append(this.isRemSupport).append(", wakeupCount=").append(this.wakeupCount).append(", fallAsleepTime=").append(this.fallAsleepTime).append(", wakeUpTime=").append(this.wakeUpTime).append(", startTime=").append(this.startTime).append(", endTime=").append(this.endTime).append(", isStatistics=").append(this.isStatistics).append(", isEarbud=").append(this.isEarbud).append(", odiScoreAndCode=").append(this.odiScoreAndCode).append(')');
      return builder.toString();
   }
}
