/*
 * Holds one sleep summary in fourteen mutable public fields, with value-based equals, hashCode and
 * toString over all of them. Three constructors chain. The no-argument one passes zeros and a full
 * mask to the masked one. The masked one swaps every masked argument for zero before calling the
 * full one. Nine fields have getters; the other five exist only as public fields.
 */
package unnamed;

/* 睡眠详细信息 */
public final class SleepDetail {
    /**
     * The fields are public and mutable, so changing one after the object is stored in a hash set
     * or map changes its hashCode there.
     */
    public int score;
    public int totalDur;
    public int deepDur;
    public int lightDur;
    public int remDur;
    public int awakeDur;
    public int awakeCount;
    public int editDur;
    public long startTime;
    public long endTime;
    public int startIndex;
    public int endIndex;
    public int intoDuration;
    public int lazyOutBedDuration;


    public SleepDetail(final int $score, final int $totalDur, final int $deepDur, final int $lightDur, final int $remDur, final int $awakeDur, final int $awakeCount, final int $editDur, final long $startTime, final long $endTime, final int $startIndex, final int $endIndex, final int $intoDuration, final int $lazyOutBedDuration) {
        this.score = $score;
        this.totalDur = $totalDur;
        this.deepDur = $deepDur;
        this.lightDur = $lightDur;
        this.remDur = $remDur;
        this.awakeDur = $awakeDur;
        this.awakeCount = $awakeCount;
        this.editDur = $editDur;
        this.startTime = $startTime;
        this.endTime = $endTime;
        this.startIndex = $startIndex;
        this.endIndex = $endIndex;
        this.intoDuration = $intoDuration;
        this.lazyOutBedDuration = $lazyOutBedDuration;
    }

    // each set bit of the mask replaces the matching argument with zero
    public SleepDetail(int score, int totalDur, int deepDur, int lightDur, int remDur, int awakeDur, int awakeCount, int editDur, long startTime, long endTime, int startIndex, int endIndex, int intoDuration, int lazyOutBedDuration, int mask) {
        // For example, mask 5 (bits 1 and 4) zeroes score and deepDur and keeps the other twelve
        // arguments; bits 256 and 512 give 0L for the two long fields.
        this((mask & 1) != 0 ? 0 : score,
                (mask & 2) != 0 ? 0 : totalDur,
                (mask & 4) != 0 ? 0 : deepDur,
                (mask & 8) != 0 ? 0 : lightDur,
                (mask & 16) != 0 ? 0 : remDur,
                (mask & 32) != 0 ? 0 : awakeDur,
                (mask & 64) != 0 ? 0 : awakeCount,
                (mask & 128) != 0 ? 0 : editDur,
                (mask & 256) != 0 ? 0L : startTime,
                (mask & 512) != 0 ? 0L : endTime,
                (mask & 1024) != 0 ? 0 : startIndex,
                (mask & 2048) != 0 ? 0 : endIndex,
                (mask & 4096) != 0 ? 0 : intoDuration,
                (mask & 8192) != 0 ? 0 : lazyOutBedDuration);
    }

    public SleepDetail() {
        // 16383 is 2^14 - 1, the low fourteen bits, so every argument is replaced by zero and
        // every field starts at 0.
        this(0, 0, 0, 0, 0, 0, 0, 0, 0L, 0L, 0, 0, 0, 0, 16383);
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the other object must be a SleepDetail
        // with all fourteen fields equal; null fails the instanceof test.
        if (this != o) {
            if (o instanceof SleepDetail) {
                SleepDetail other = (SleepDetail) o;
                if (this.score == other.score && this.totalDur == other.totalDur && this.deepDur == other.deepDur
                        && this.lightDur == other.lightDur && this.remDur == other.remDur
                        && this.awakeDur == other.awakeDur && this.awakeCount == other.awakeCount
                        && this.editDur == other.editDur && this.startTime == other.startTime
                        && this.endTime == other.endTime && this.startIndex == other.startIndex
                        && this.endIndex == other.endIndex && this.intoDuration == other.intoDuration
                        && this.lazyOutBedDuration == other.lazyOutBedDuration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using Long.hashCode for the
        // two long fields. Int overflow simply wraps. Equal objects read the same fields and so
        // get the same hash; an all-zero object hashes to 0.
        return ((((((((((((this.score * 31 + this.totalDur) * 31 + this.deepDur) * 31 + this.lightDur) * 31 + this.remDur) * 31 + this.awakeDur) * 31 + this.awakeCount) * 31 + this.editDur) * 31 + Long.hashCode(this.startTime)) * 31 + Long.hashCode(this.endTime)) * 31 + this.startIndex) * 31 + this.endIndex) * 31 + this.intoDuration) * 31 + this.lazyOutBedDuration;
    }

    @Override
    public String toString() {
        // Lists all fourteen fields in declaration order, matching the fields equals compares.
        return "SleepDetail(score=" + this.score + ", totalDur=" + this.totalDur + ", deepDur=" + this.deepDur + ", lightDur=" + this.lightDur + ", remDur=" + this.remDur + ", awakeDur=" + this.awakeDur + ", awakeCount=" + this.awakeCount + ", editDur=" + this.editDur + ", startTime=" + this.startTime + ", endTime=" + this.endTime + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", intoDuration=" + this.intoDuration + ", lazyOutBedDuration=" + this.lazyOutBedDuration + ")";
    }

    /**
     * The getters only return the public fields; nothing is computed or checked.
     */
    public int getScore() { return score; }

    public int getTotalDur() { return totalDur; }

    public int getDeepDur() { return deepDur; }

    public int getLightDur() { return lightDur; }

    public int getRemDur() { return remDur; }

    public int getAwakeCount() { return awakeCount; }

    public int getEditDur() { return editDur; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }
}
