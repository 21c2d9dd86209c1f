/*
 * Value object holding a month's feel and state info lists, with equality, hashing and text form
 * over both lists in that order.
 */
package unnamed;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class MonthSleepStateFeelVo {
    /**
     * 月睡眠状态感受
     *
     */

    public final ArrayList<MonthSleepStateFeelInfo> feelInfo;
    public final ArrayList<MonthSleepStateFeelInfo> stateInfo;

    public MonthSleepStateFeelVo(ArrayList<MonthSleepStateFeelInfo> feelInfo, ArrayList<MonthSleepStateFeelInfo> stateInfo) {
        super();
        // Each check throws when its list is null. The lists are stored by reference, so changes
        // the caller makes to them alter equality and hashing.
        Intrinsics.checkNotNullParameter(feelInfo, "feelInfo");
        Intrinsics.checkNotNullParameter(stateInfo, "stateInfo");
        this.feelInfo = feelInfo;
        this.stateInfo = stateInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MonthSleepStateFeelVo) {
                MonthSleepStateFeelVo vo = (MonthSleepStateFeelVo) other;
                // Swapping the two lists gives an unequal object, because each field is compared
                // only with its counterpart.
                if (Intrinsics.areEqual(this.feelInfo, vo.feelInfo) && Intrinsics.areEqual(this.stateInfo, vo.stateInfo)) {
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
        ArrayList<MonthSleepStateFeelInfo> list = this.feelInfo;
        // Computes 31 * feelHash + stateHash, so two empty lists give 1 * 31 + 1 = 32.
        int result = (list != null ? list.hashCode() : 0) * 31;
        list = this.stateInfo;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("MonthSleepStateFeelVo(feelInfo=").append(this.feelInfo).append(", stateInfo=").append(this.stateInfo).append(")").toString();
    }

}
