/*
 * A value holder for the four texts of a sleep analysis: a main title, a subtitle, a best tip and
 * a worst tip. The constructor fills each text from a bit mask, equality and hashing compare all
 * four fields, and toString lists them by name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class SleepAnalysisVo {
    public String bestTipStr;
    public String mainTitle;
    public String subTitle;
    public String worstTipStr;

    public SleepAnalysisVo(String str, String str2, String str3, String str4, int i) {
        // only the flag bits decide the values; the passed strings are not used
        String str5 = null;
        // Bits 1, 2, 4 and 8 pick the main title, subtitle, best tip and worst tip in that order.
        // A set bit gives an empty string and a clear bit gives null, which the not-null checks
        // below reject with an exception.
        str = (i & 1) != 0 ? "" : null;
        str2 = 0 != (i & 2) ? "" : null;
        str3 = 0 != (i & 4) ? "" : null;
        String str6 = 0 != (i & 8) ? "" : str5;
        Intrinsics.checkNotNullParameter(str, "mainTitle");
        Intrinsics.checkNotNullParameter(str2, "subTitle");
        Intrinsics.checkNotNullParameter(str3, "bestTipStr");
        Intrinsics.checkNotNullParameter(str6, "worstTipStr");
        this.mainTitle = str;
        this.subTitle = str2;
        this.bestTipStr = str3;
        this.worstTipStr = str6;
    }

    public SleepAnalysisVo() {
        // The mask 15 sets all four bits, so every text starts as an empty string. A mask of 3
        // would leave the best tip null and fail its check.
        this(null, null, null, null, 15);
    }

    public final void setMainTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.mainTitle = str;
    }

    public final void setSubTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.subTitle = str;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal without comparing fields. Otherwise all four fields must
        // match under Intrinsics.areEqual, which counts two nulls as equal.
        if (this != obj) {
            if (!(obj instanceof SleepAnalysisVo)) {
                return false;
            }
            SleepAnalysisVo sleepAnalysisVo = (SleepAnalysisVo) obj;
            if (!Intrinsics.areEqual(this.mainTitle, sleepAnalysisVo.mainTitle) || !Intrinsics.areEqual(this.subTitle, sleepAnalysisVo.subTitle) || !Intrinsics.areEqual(this.bestTipStr, sleepAnalysisVo.bestTipStr) || !Intrinsics.areEqual(this.worstTipStr, sleepAnalysisVo.worstTipStr)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.mainTitle;
        int i = 0;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.subTitle;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        String str3 = this.bestTipStr;
        int hashCode3 = str3 != null ? str3.hashCode() : 0;
        String str4 = this.worstTipStr;
        if (str4 != null) {
            i = str4.hashCode();
        }
        // The field hashes are folded with the multiplier 31 in field order, and a null field
        // counts as 0. For example, four empty strings give 0.
        return (((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + i;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = TextHelpers.newStringBuilder("SleepAnalysisVo(mainTitle=");
        stringBuilder.append(this.mainTitle);
        stringBuilder.append(", subTitle=");
        stringBuilder.append(this.subTitle);
        stringBuilder.append(", bestTipStr=");
        stringBuilder.append(this.bestTipStr);
        stringBuilder.append(", worstTipStr=");
        return TextHelpers.appendTwo(stringBuilder, this.worstTipStr, ")");
    }
}
