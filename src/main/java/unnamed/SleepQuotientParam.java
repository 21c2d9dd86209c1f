/*
 * Immutable value for one sleep-quotient entry: its name and icon, reference text, optional
 * numeric value and its formatted text, trend icon and text, and two Kotlin function objects for
 * navigation. The constructor passes name, refInfo and valueWithUnit, each with its parameter
 * name, to TextHelpers.checkParametersNotNull; the other seven arguments are stored unchecked.
 * equals, hashCode and toString each cover all ten fields, so equality also depends on the equals
 * of the two function objects.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.drawable.Drawable;

public final class SleepQuotientParam {

    public final String name;
    public final Drawable nameDrawable;
    public final String refInfo;
    public final Integer value;
    public final String valueWithUnit;
    public final boolean needDetection;
    public final int trendDrawableRes;
    public final String trendInfo;
    public final Function2<Context, SleepQuotientParam, Unit> navigateToIntro;
    public final Function1<Context, Unit> navigateToDetect;

    public SleepQuotientParam(String name, Drawable nameDrawable, String refInfo, Integer value,
                              String valueWithUnit, boolean needDetection, int trendDrawableRes,
                              String trendInfo,
                              Function2<? super Context, ? super SleepQuotientParam, Unit> navigateToIntro,
                              Function1<? super Context, Unit> navigateToDetect) {
        // Runs before any field is assigned.
        TextHelpers.checkParametersNotNull(name, "name", refInfo, "refInfo", valueWithUnit, "valueWithUnit");
        this.name = name;
        this.nameDrawable = nameDrawable;
        this.refInfo = refInfo;
        this.value = value;
        this.valueWithUnit = valueWithUnit;
        this.needDetection = needDetection;
        this.trendDrawableRes = trendDrawableRes;
        this.trendInfo = trendInfo;
        // The casts narrow the wildcard function types to the field types; this holds because a
        // function that accepts a supertype of Context or SleepQuotientParam also accepts those
        // types.
        this.navigateToIntro = (Function2<Context, SleepQuotientParam, Unit>) navigateToIntro;
        this.navigateToDetect = (Function1<Context, Unit>) navigateToDetect;
    }

    @Override
    public boolean equals(Object other) {
        // Identity gives true at once; null or another type gives false; otherwise primitives are
        // compared with != and references with Intrinsics.areEqual, which treats two nulls as
        // equal.
        if (this != other) {
            if (other instanceof SleepQuotientParam) {
                SleepQuotientParam sleepQuotientParam = (SleepQuotientParam) other;
                if (!Intrinsics.areEqual(this.name, sleepQuotientParam.name) || !Intrinsics.areEqual(this.nameDrawable, sleepQuotientParam.nameDrawable) || !Intrinsics.areEqual(this.refInfo, sleepQuotientParam.refInfo) || !Intrinsics.areEqual(this.value, sleepQuotientParam.value) || !Intrinsics.areEqual(this.valueWithUnit, sleepQuotientParam.valueWithUnit) || this.needDetection != sleepQuotientParam.needDetection || this.trendDrawableRes != sleepQuotientParam.trendDrawableRes || !Intrinsics.areEqual(this.trendInfo, sleepQuotientParam.trendInfo) || !Intrinsics.areEqual(this.navigateToIntro, sleepQuotientParam.navigateToIntro) || !Intrinsics.areEqual(this.navigateToDetect, sleepQuotientParam.navigateToDetect)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String name = this.name;
        // Classic 31-multiplier chain in field order with null counting as 0; for instance, if
        // every reference term is 0, needDetection is true and trendDrawableRes is 0, the result
        // is 31^4 = 923521.
        int nameHash = (name != null ? name.hashCode() : 0) * 31;
        Drawable drawable = this.nameDrawable;
        int drawableHash = (nameHash + (drawable != null ? drawable.hashCode() : 0)) * 31;
        String refInfo = this.refInfo;
        int refInfoHash = (drawableHash + (refInfo != null ? refInfo.hashCode() : 0)) * 31;
        Integer value = this.value;
        int valueHash = (refInfoHash + (value != null ? value.hashCode() : 0)) * 31;
        String valueWithUnit = this.valueWithUnit;
        int unitHash = (valueHash + (valueWithUnit != null ? valueWithUnit.hashCode() : 0)) * 31;
        int detection = this.needDetection ? 1 : 0;
        String trendInfo = this.trendInfo;
        // needDetection contributes 1 or 0 and trendDrawableRes is added raw, each followed by a
        // multiply by 31, in the same order as the fields.
        int trendHash = (((((unitHash + detection) * 31) + this.trendDrawableRes) * 31) + (trendInfo != null ? trendInfo.hashCode() : 0)) * 31;
        Function2<Context, SleepQuotientParam, Unit> function2 = this.navigateToIntro;
        int introHash = (trendHash + (function2 != null ? function2.hashCode() : 0)) * 31;
        Function1<Context, Unit> function1 = this.navigateToDetect;
        // The last term is added without a final multiply; because the hashed fields match those
        // in equals, equal objects give equal hashes.
        return introHash + (function1 != null ? function1.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order, including the function objects' own toString.
        return "SleepQuotientParam(name=" + this.name + ", nameDrawable=" + this.nameDrawable + ", refInfo=" + this.refInfo + ", value=" + this.value + ", valueWithUnit=" + this.valueWithUnit + ", needDetection=" + this.needDetection + ", trendDrawableRes=" + this.trendDrawableRes + ", trendInfo=" + this.trendInfo + ", navigateToIntro=" + this.navigateToIntro + ", navigateToDetect=" + this.navigateToDetect + ")";
    }
}
