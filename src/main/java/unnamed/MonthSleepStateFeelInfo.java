/*
 * Holds a text and two ints. equals, hashCode and toString use all three fields, and the
 * constructor rejects a null text through Kotlin's not-null parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
/**
 * 月睡眠质量feelInfo
 *
 * @param text  文字
 * @param ratio 占比
 * @param day 持续时间
 */
public final class MonthSleepStateFeelInfo {
    public MonthSleepStateFeelInfo(String text, int ratio, int day) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.ratio = ratio;
        this.day = day;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
        if (other instanceof MonthSleepStateFeelInfo) {
            MonthSleepStateFeelInfo otherInfo = (MonthSleepStateFeelInfo)other;
                if (Intrinsics.areEqual(this.text, otherInfo.text) && this.ratio == otherInfo.ratio && this.day == otherInfo.day) {
                    return true;
                }
            }

            return false;
        }
        
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.text;
        // Combines the fields as (textHash * 31 + ratio) * 31 + day; for example, with textHash 1,
        // ratio 2 and day 3 the result is 1058.
        int result = ((str != null ? str.hashCode() : 0) * 31 + this.ratio) * 31 + this.day;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelpers.newStringBuilder("MonthSleepStateFeelInfo(text=");
        sb.append(this.text);
        sb.append(", ratio=");
        sb.append(this.ratio);
        sb.append(", day=");
        return TextHelpers.appendIntString(sb, this.day, ")");
    }

    public final String text;

    /**
     * ratio is not final yet takes part in equals and hashCode, so changing it while the object is
     * in a hash-based collection makes it unfindable there.
     */
    public int ratio;

    public final int day;
}
