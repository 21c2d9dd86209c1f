/*
 * Holds nine public fields: a time string, a DayType with a description string and an int day,
 * four int-keyed SparseArrays, and an int maxIndex. The full constructor picks field values with a
 * bit mask, and the no-argument constructor passes a mask with every bit set. equals, hashCode and
 * toString each cover all nine fields in declaration order, so two objects that are equal also
 * hash alike.
 */
package unnamed;

import androidx.annotation.Keep;
import android.util.SparseArray;
import kotlin.jvm.internal.Intrinsics;

public final class BreathQualityWmScoreVo {
    public String timeStr;
    public DayType topRisk;
    public String topRiskDesc;
    public int topRiskDay;
    /**
     * The four SparseArray fields are final: their entries can change, but the references are
     * fixed at construction.
     */
    public final SparseArray<FloatSumEntry> chartData;
    public final SparseArray<ChartPoint> xAxisData;
    public final SparseArray<PanelInfo> yAxisData;
    public int maxIndex;
    public final SparseArray<RiskLevelInfo> selectInfoList;

    /**
     * Bits of mask choose the default values; the string, topRisk and array arguments are
     * replaced by those defaults or by null in any case.
     */
    public BreathQualityWmScoreVo(String timeStr, DayType topRisk, String topRiskDesc, int topRiskDay, SparseArray chartData, SparseArray xAxisData, SparseArray yAxisData, int maxIndex, SparseArray selectInfoList, int mask) {
        // Each mask bit selects one field: 1 timeStr, 4 topRiskDesc, 8 topRiskDay, 16, 32 and 64
        // the chart and axis arrays, 128 maxIndex and 256 selectInfoList; topRisk is set to null
        // whatever the mask holds.
        timeStr = (mask & 1) != 0 ? "" : null;
        topRisk = null;
        topRiskDesc = (mask & 4) != 0 ? "" : null;
        if ((mask & 8) != 0) {
            topRiskDay = 0;
        }
        chartData = (mask & 16) != 0 ? new SparseArray() : null;
        xAxisData = (mask & 32) != 0 ? new SparseArray() : null;
        yAxisData = (mask & 64) != 0 ? new SparseArray() : null;
        if ((mask & 128) != 0) {
            maxIndex = 0;
        }
        selectInfoList = (mask & 256) != 0 ? new SparseArray() : null;

        Intrinsics.checkNotNullParameter(timeStr, "timeStr");
        Intrinsics.checkNotNullParameter(topRiskDesc, "topRiskDesc");
        Intrinsics.checkNotNullParameter(chartData, "chartData");
        Intrinsics.checkNotNullParameter(xAxisData, "xAxisData");
        Intrinsics.checkNotNullParameter(yAxisData, "yAxisData");
        Intrinsics.checkNotNullParameter(selectInfoList, "selectInfoList");

        if ((mask & 2) != 0) {
        }

        this.timeStr = timeStr;
        this.topRisk = topRisk;
        this.topRiskDesc = topRiskDesc;
        this.topRiskDay = topRiskDay;
        this.chartData = chartData;
        this.xAxisData = xAxisData;
        this.yAxisData = yAxisData;
        this.maxIndex = maxIndex;
        this.selectInfoList = selectInfoList;
    }

    public BreathQualityWmScoreVo() {
        // 511 is 1+2+4+8+16+32+64+128+256, so every bit is set: both strings become empty, topRisk
        // null, both ints 0, and all four arrays new and empty.
        this(null, null, null, 0, null, null, null, 0, null, 511);
    }

    @Override
    public boolean equals(Object o) {
        // Identity returns true at once; otherwise o must be this class and all nine fields must
        // match, where Intrinsics.areEqual treats two nulls as equal.
        if (this != o) {
            if (o instanceof BreathQualityWmScoreVo) {
                BreathQualityWmScoreVo breathQualityWmScoreVo = (BreathQualityWmScoreVo) o;
                if (Intrinsics.areEqual(timeStr, breathQualityWmScoreVo.timeStr) && Intrinsics.areEqual(topRisk, breathQualityWmScoreVo.topRisk) && Intrinsics.areEqual(topRiskDesc, breathQualityWmScoreVo.topRiskDesc) && topRiskDay == breathQualityWmScoreVo.topRiskDay && Intrinsics.areEqual(chartData, breathQualityWmScoreVo.chartData) && Intrinsics.areEqual(xAxisData, breathQualityWmScoreVo.xAxisData) && Intrinsics.areEqual(yAxisData, breathQualityWmScoreVo.yAxisData) && maxIndex == breathQualityWmScoreVo.maxIndex && Intrinsics.areEqual(selectInfoList, breathQualityWmScoreVo.selectInfoList)) {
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
        String text = timeStr;
        int result = 0;
        // This is a base-31 fold in the same field order as equals, with each null field adding 0;
        // the first two fields give 31*(31*h(timeStr)+h(topRisk)).
        result = 31 * ((text != null ? text.hashCode() : 0) * 31 + (topRisk != null ? topRisk.hashCode() : 0));
        String desc = topRiskDesc;
        result = ((result + (desc != null ? desc.hashCode() : 0)) * 31 + topRiskDay) * 31;
        SparseArray array = chartData;
        result = 31 * (result + (array != null ? array.hashCode() : 0));
        array = xAxisData;
        result = 31 * (result + (array != null ? array.hashCode() : 0));
        array = yAxisData;
        result = (result + (array != null ? array.hashCode() : 0)) * 31 + maxIndex;
        array = selectInfoList;
        return result * 31 + (array != null ? array.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists every field as name=value in declaration order inside one pair of parentheses.
        return TextHelpers.newBuilder("BreathQualityWMScoreVo(timeStr=").append(timeStr).append(", topRisk=").append(topRisk)
                .append(", topRiskDesc=").append(topRiskDesc).append(", topRiskDay=").append(topRiskDay)
                .append(", chartData=").append(chartData).append(", xAxisData=").append(xAxisData)
                .append(", yAxisData=").append(yAxisData).append(", maxIndex=").append(maxIndex)
                .append(", selectInfoList=").append(selectInfoList).append(")").toString();
    }
}
