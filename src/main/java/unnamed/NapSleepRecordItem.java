/*
 * Value object for a nap sleep record, holding two date strings and a duration, with value-based
 * equals, hashCode and toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;
public final class NapSleepRecordItem {
    public final String startDate;
    public final String endDate;
    public final int duration;

    public NapSleepRecordItem(String startDateStr, String endDateStr, int duration) {
        Intrinsics.checkNotNullParameter(startDateStr, "startDateStr");
        Intrinsics.checkNotNullParameter(endDateStr, "endDateStr");
        this.startDate = startDateStr;
        this.endDate = endDateStr;
        this.duration = duration;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NapSleepRecordItem) {
                NapSleepRecordItem other = (NapSleepRecordItem) obj;
                // Two records are equal when both date strings match under the null-tolerant
                // Intrinsics.areEqual and the durations are equal.
                if (Intrinsics.areEqual(this.startDate, other.startDate) && Intrinsics.areEqual(this.endDate, other.endDate) && this.duration == other.duration) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.startDate;
        int i = 0;
        // Standard 31-multiplier hash: string hashes 1 and 2 with duration 3 give (1*31 + 2)*31 +
        // 3 = 1026; a null string counts as 0, although the constructor rejects null.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.endDate;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((result + i) * 31) + this.duration;
    }

    @Override
    public String toString() {
        // Output uses the constructor's parameter names, for example
        // NapSleepRecordItem(startDateStr=a, endDateStr=b, duration=30).
        StringBuilder append = TextHelpers.newBuilder("NapSleepRecordItem(startDateStr=").append(this.startDate).append(", endDateStr=").append(this.endDate).append(", duration=");
        return TextHelpers.appendIntString(append, this.duration, ")");
    }
}
