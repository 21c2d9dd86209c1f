/*
 * Describes a line chart: per-key chart data, abnormal heart-rate entries, goal lines, a y start,
 * x-axis labels and an optional container size. equals, hashCode and toString are all built from
 * these fields.
 */
package unnamed;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class LineChartData {
    public final Float containerHeight;
    public final Float containerWidth;
    public final float[] goals;
    public final ArrayList<IntSize> abnormalHr;
    public final float yStart;
    public final SparseArray<FloatSumEntry> chartDatas;
    public final String[] xLabels;

    /**
     * Any bits of i other than 8 and 16 have no effect, so a caller passing i = 0 must supply f
     * and strArr itself.
     */
    public LineChartData(SparseArray sparseArray, ArrayList arrayList, float[] fArr, float f, String[] strArr, Float containerWidth, Float containerHeight, int i) {
        // i is a bit mask of defaults. 8 sets yStart to 0 and 16 uses ChartLabels.dayTimes, so i
        // = 24 applies both.
        if ((i & 8) != 0) {
            f = 0;
        }
        if ((i & 16) != 0) {
            strArr = ChartLabels.dayTimes;
        }
        // The default mask is applied before these checks, so with bit 16 set, a null xLabels
        // argument is replaced and passes.
        Intrinsics.checkNotNullParameter(sparseArray, "chartDatas");
        Intrinsics.checkNotNullParameter(strArr, "xLabels");
        this.chartDatas = sparseArray;
        // abnormalHr, goals, containerWidth and containerHeight are not checked and may be null.
        this.abnormalHr = arrayList;
        this.goals = fArr;
        this.yStart = f;
        this.xLabels = strArr;
        this.containerWidth = containerWidth;
        this.containerHeight = containerHeight;
    }

    @Override
    public final String toString() {
        // Arrays are printed by content through Arrays.toString; the text begins with LineChartVo.
        return TextHelpers.newStringBuilder("LineChartVo(chartDatas=").append(this.chartDatas).append(", abnormalHr=").append(this.abnormalHr).append(", goals=").append(Arrays.toString(this.goals)).append(", yStart=").append(this.yStart).append(", xLabels=").append(Arrays.toString(this.xLabels)).append(", containerWidth=").append(this.containerWidth).append(", containerHeight=").append(this.containerHeight).append(")").toString();
    }

    @Override
    public final int hashCode() {
        // Each field feeds a running hash multiplied by 31, with null contributing 0. Arrays are
        // hashed by content through Arrays.hashCode, and yStart goes through
        // TextHelpers.hashFloat.
        SparseArray<FloatSumEntry> sparseArray = this.chartDatas;
        int i = 0;
        int hashCode = (sparseArray != null ? sparseArray.hashCode() : 0) * 31;
        ArrayList<IntSize> arrayList = this.abnormalHr;
        int hashCode2 = (hashCode + (arrayList != null ? arrayList.hashCode() : 0)) * 31;
        float[] fArr = this.goals;
        int hashCode3 = TextHelpers.hashFloat(this.yStart, (hashCode2 + (fArr != null ? Arrays.hashCode(fArr) : 0)) * 31, 31);
        String[] strArr = this.xLabels;
        int hashCode4 = (hashCode3 + (strArr != null ? Arrays.hashCode(strArr) : 0)) * 31;
        Float f = this.containerWidth;
        int hashCode5 = (hashCode4 + (f != null ? f.hashCode() : 0)) * 31;
        Float f2 = this.containerHeight;
        if (f2 != null) {
            i = f2.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // yStart uses Float.compare, so NaN equals NaN and 0.0 differs from -0.0; the other
            // fields go through Intrinsics.areEqual.
            return (obj instanceof LineChartData) && Intrinsics.areEqual(this.chartDatas, ((LineChartData) obj).chartDatas) && Intrinsics.areEqual(this.abnormalHr, ((LineChartData) obj).abnormalHr) && Intrinsics.areEqual(this.goals, ((LineChartData) obj).goals) && Float.compare(this.yStart, ((LineChartData) obj).yStart) == 0 && Intrinsics.areEqual(this.xLabels, ((LineChartData) obj).xLabels) && Intrinsics.areEqual((Object) this.containerWidth, ((LineChartData) obj).containerWidth) && Intrinsics.areEqual((Object) this.containerHeight, ((LineChartData) obj).containerHeight);
        }
        return true;
    }
}
