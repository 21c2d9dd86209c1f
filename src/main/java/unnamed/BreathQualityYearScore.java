/*
 * Data holder that pairs a year label with a list of circle-view items, with value equality over
 * both fields and Kotlin-style default construction.
 */
package unnamed;

import com.normezo.sleep.view.SleepPosCircleView;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class BreathQualityYearScore {

    /**
     * yearStr is mutable, so changing it after the object is placed in a hash set changes its hash
     * code.
     */
    public String yearStr;
    public final ArrayList<SleepPosCircleView.Item> data;

    // Bit 1 of defaults selects the empty year, bit 2 a new empty list.
    public BreathQualityYearScore(String yearStr, ArrayList data, int defaults) {
        ArrayList<SleepPosCircleView.Item> items = null;
        String year;
        if ((defaults & 1) != 0) {
            year = "";
        } else {
            year = null;
        }
        if ((defaults & 2) != 0) {
            items = new ArrayList<>();
        }
        // Both checks throw on null, so construction succeeds only when defaults has both bits
        // set, as the no-argument constructor does by passing 3.
        Intrinsics.checkNotNullParameter(year, "yearStr");
        Intrinsics.checkNotNullParameter(items, "data");
        this.yearStr = year;
        this.data = items;
    }

    public BreathQualityYearScore() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BreathQualityYearScore) {
                BreathQualityYearScore score = (BreathQualityYearScore) other;
                if (Intrinsics.areEqual(this.yearStr, score.yearStr) && Intrinsics.areEqual(this.data, score.data)) {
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
        String yearCur = this.yearStr;
        // Combines as 31 * yearHash + listHash. The default instance gives 0 * 31 + 1 = 1, because
        // the empty string hashes to 0 and an empty list hashes to 1.
        int yearHash = (yearCur != null ? yearCur.hashCode() : 0) * 31;
        ArrayList<SleepPosCircleView.Item> list = this.data;
        return yearHash + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("BreathQualityYearScoreVo(yearStr=").append(this.yearStr).append(", data=").append(this.data).append(")").toString();
    }

}
