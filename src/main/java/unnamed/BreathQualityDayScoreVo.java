/*
 * Mutable holder of a day's title text, title color and tip text, with equals, hashCode and
 * toString built over all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class BreathQualityDayScoreVo {

    public String title;

    public int titleColor;

    public String tipStr;

    public BreathQualityDayScoreVo() {
        this(null, 0, null, 7);
    }

    /**
     * Bits of i replace the arguments with defaults: 1 sets title to "", 2 sets titleColor to 0,
     * and 4 sets tipStr to "". For example, 5 keeps only the passed titleColor, and the no-arg
     * constructor's 7 resets all three.
     */
    public BreathQualityDayScoreVo(String title, int titleColor, String tipStr, int i) {
        if ((i & 1) != 0) {
            title = "";
        }
        if ((i & 2) != 0) {
            titleColor = 0;
        }
        if ((i & 4) != 0) {
            tipStr = "";
        }
        this.title = title;
        this.titleColor = titleColor;
        this.tipStr = tipStr;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof BreathQualityDayScoreVo)) {
                return false;
            }
            BreathQualityDayScoreVo breathQualityDayScoreVo = (BreathQualityDayScoreVo) obj;
            if (!Intrinsics.areEqual(this.title, breathQualityDayScoreVo.title) || this.titleColor != breathQualityDayScoreVo.titleColor || !Intrinsics.areEqual(this.tipStr, breathQualityDayScoreVo.tipStr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        int i = 0;
        // Computes (hash(title) * 31 + titleColor) * 31 + hash(tipStr), counting a null string as
        // 0. This matches the null-safe comparison in equals.
        int iHashCode = (((str != null ? str.hashCode() : 0) * 31) + this.titleColor) * 31;
        String str2 = this.tipStr;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return iHashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("BreathQualityDayScoreVo(title=");
        sb2.append(this.title);
        sb2.append(", titleColor=");
        sb2.append(this.titleColor);
        sb2.append(", tipStr=");
        return TextHelpers.appendTwo(sb2, this.tipStr, ")");
    }
}
