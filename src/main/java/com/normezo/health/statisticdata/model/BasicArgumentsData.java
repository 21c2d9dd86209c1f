/*
 * Holds the arguments a statistics chart needs for one child user: a distribution type, gender,
 * age and time groups, the user's own value, title and subtitle texts, unit text, a goal icon
 * resource id and optional colour resource ids for both titles. Instances pass between Android
 * components as Parcelables. writeToParcel writes the fields in a fixed order, and ParcelCreator
 * rebuilds an instance by reading them back in that same order. equals, hashCode and toString
 * cover all twelve fields, so values changed through the setters take part in equality as well.
 */
package com.normezo.health.statisticdata.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.android.parcel.Parcelize;

import unnamed.DistributionType;
import unnamed.Gender;
import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

@Parcelize
public
final
class BasicArgumentsData implements Parcelable
{
    /**
     * Android looks this field up by name when it unparcels an instance, so it must stay a public
     * static field named CREATOR.
     */
    public static final Creator CREATOR = new ParcelCreator();

    public final String childUserId;

    //数据分布类型
    public final DistributionType distributionType;
    //个人数值
    public float personCurrentValue;
    //时间分类
    public Integer timeGroup;
    //年龄分布
    public final int ageGroup;
    //性别
    public final Gender genderType;
    //标题内容
    public final String chartTitle;
    //副标题
    public final String chartSubTitle;

    //单位文字
    public final String unitText;
    //目标达标icon资源
    public final int goalIconResId;
    //标题颜色资源
    public Integer chartTitleColorResId;
    //副标题颜色资源
    public Integer chartSubTitleColorResId;

    /**
     * Short form for callers without title colours. It passes null for both colour ids, and the
     * colour getters then return null.
     */
    public BasicArgumentsData(String childUserId, DistributionType distributionType, Gender gender, int ageGroup, Integer timeGroup, float personCurrentValue, String chartTitle, String chartSubTitle, String unitText, int goalIconResId) {
        this(childUserId, distributionType, gender, ageGroup, timeGroup, personCurrentValue, chartTitle, chartSubTitle, unitText, goalIconResId, null, null);
    }

    /**
     * Throws on a null id, null enums or null texts before any field is assigned. timeGroup and
     * both colour ids may be null.
     */
    public BasicArgumentsData(String childUserId, DistributionType distributionType, Gender gender, int ageGroup, Integer timeGroup, float personCurrentValue, String chartTitle, String chartSubTitle, String unitText, int goalIconResId, Integer chartTitleColorResId, Integer chartSubTitleColorResId) {
        Intrinsics.checkNotNullParameter(childUserId, "childUserId");
        Intrinsics.checkNotNullParameter(distributionType, "distributionTypeEnum");
        Intrinsics.checkNotNullParameter(gender, "genderType");
        Intrinsics.checkNotNullParameter(chartTitle, "chartTitle");
        Intrinsics.checkNotNullParameter(chartSubTitle, "chartSubTitle");
        Intrinsics.checkNotNullParameter(unitText, "unitText");
        this.childUserId = childUserId;
        this.distributionType = distributionType;
        this.timeGroup = timeGroup;
        this.personCurrentValue = personCurrentValue;
        this.chartTitle = chartTitle;
        this.chartSubTitle = chartSubTitle;
        this.chartTitleColorResId = chartTitleColorResId;
        this.chartSubTitleColorResId = chartSubTitleColorResId;
        this.unitText = unitText;
        this.goalIconResId = goalIconResId;
        this.ageGroup = ageGroup;
        this.genderType = gender;
    }

    public final String getChildUserId() {
        return this.childUserId;
    }

    /**
     * 数据分布类型
     */
    public final DistributionType getDistributionType() {
        return this.distributionType;
    }

    public final float getPersonCurrentValue() {
        return this.personCurrentValue;
    }

    public final Integer getTimeGroup() {
        return this.timeGroup;
    }

    /**
     * Changing the time group also changes what equals and hashCode return for this instance.
     */
    public final void setTimeGroup(Integer timeGroup) {
        this.timeGroup = timeGroup;
    }

    /**
     * 年龄分布
     */
    public final int getAgeGroup() {
        return this.ageGroup;
    }

    /**
     * 性别
     */
    public final Gender getGenderType() {
        return this.genderType;
    }

    /**
     * 标题内容
     */
    public final String getChartTitle() {
        return this.chartTitle;
    }

    /**
     * 副标题内容
     */
    public final String getChartSubTitle() {
        return this.chartSubTitle;
    }


    /**
     * 标题颜色资源 或 null
     */
    public final Integer getChartTitleColorResId() {
        return this.chartTitleColorResId;
    }


    /**
     * 副标题颜色资源 或 null
     */
    public final Integer getChartSubTitleColorResId() {
        return this.chartSubTitleColorResId;
    }

    public final String getUnitText() {
        return this.unitText;
    }

    public final int getGoalIconResId() {
        return this.goalIconResId;
    }


    /**
     * Like setTimeGroup, this changes equality and the hash, so an instance should not be changed
     * while it is a key in a hash-based collection.
     */
    public final void setPersonCurrentValue(float personCurrentValue) {
        this.personCurrentValue = personCurrentValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof BasicArgumentsData) {
                BasicArgumentsData data = (BasicArgumentsData) o;
                // Intrinsics.areEqual treats two nulls as equal. Float.compare treats NaN as equal
                // to NaN but 0.0f as unequal to -0.0f, so two instances that differ only in that
                // sign are not equal.
                if (Intrinsics.areEqual(this.childUserId, data.childUserId) && Intrinsics.areEqual(this.distributionType, data.distributionType) && Intrinsics.areEqual(this.genderType, data.genderType) && this.ageGroup == data.ageGroup && Intrinsics.areEqual(this.timeGroup, data.timeGroup) && Float.compare(this.personCurrentValue, data.personCurrentValue) == 0 && Intrinsics.areEqual(this.chartTitle, data.chartTitle) && Intrinsics.areEqual(this.chartSubTitle, data.chartSubTitle) && Intrinsics.areEqual(this.unitText, data.unitText) && this.goalIconResId == data.goalIconResId && Intrinsics.areEqual(this.chartTitleColorResId, data.chartTitleColorResId) && Intrinsics.areEqual(this.chartSubTitleColorResId, data.chartSubTitleColorResId)) {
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
        // Each step adds a field's hash, or 0 for null, and multiplies by 31. The fields are taken
        // in the same order equals compares them, so equal instances get equal hashes.
        int result = (this.childUserId != null ? this.childUserId.hashCode() : 0) * 31;
        result = (result + (this.distributionType != null ? this.distributionType.hashCode() : 0)) * 31;
        result = ((result + (this.genderType != null ? this.genderType.hashCode() : 0)) * 31 + this.ageGroup) * 31;
        result = (result + (this.timeGroup != null ? this.timeGroup.hashCode() : 0)) * 31;
        // The float goes in through TextHelpers.hashFloat, together with the running result and
        // the multiplier 31. The result replaces the running total.
        result = TextHelpers.hashFloat(this.personCurrentValue, result, 31);
        result = (result + (this.chartTitle != null ? this.chartTitle.hashCode() : 0)) * 31;
        result = (result + (this.chartSubTitle != null ? this.chartSubTitle.hashCode() : 0)) * 31;
        result = ((result + (this.unitText != null ? this.unitText.hashCode() : 0)) * 31 + this.goalIconResId) * 31;
        result = (result + (this.chartTitleColorResId != null ? this.chartTitleColorResId.hashCode() : 0)) * 31;
        return result + (this.chartSubTitleColorResId != null ? this.chartSubTitleColorResId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return TextHelpers.newBuilder("BasicArgumentsData(childUserId=").append(this.childUserId).append(", distributionTypeEnum=").append(this.distributionType).append(", genderType=").append(this.genderType).append(", ageGroup=").append(this.ageGroup).append(", timeGroup=").append(this.timeGroup).append(", personCurrentValue=").append(this.personCurrentValue).append(", chartTitle=").append(this.chartTitle).append(", chartSubTitle=").append(this.chartSubTitle).append(", unitText=").append(this.unitText).append(", goalIconResId=").append(this.goalIconResId).append(", chartTitleColorResId=").append(this.chartTitleColorResId).append(", chartSubTitleColorResId=").append(this.chartSubTitleColorResId).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.childUserId);
        // Enums are written by their constant name. The reader's Enum.valueOf throws
        // IllegalArgumentException if a name no longer exists.
        parcel.writeString(this.distributionType.name());
        parcel.writeString(this.genderType.name());
        parcel.writeInt(this.ageGroup);
        // A nullable Integer is written as a flag int followed by its value. For example,
        // timeGroup 3 writes 1 then 3, while null writes only 0. Both colour ids below use the
        // same pattern.
        Integer value = this.timeGroup;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        // The write order must match the read order in createFromParcel exactly. Adding or moving
        // a field here needs the same change there.
        parcel.writeFloat(this.personCurrentValue);
        parcel.writeString(this.chartTitle);
        parcel.writeString(this.chartSubTitle);
        parcel.writeString(this.unitText);
        parcel.writeInt(this.goalIconResId);
        value = this.chartTitleColorResId;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.chartSubTitleColorResId;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class ParcelCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            BasicArgumentsData data;

            // Java evaluates arguments left to right, so the reads happen in the order
            // writeToParcel wrote the fields. For each nullable field, the inner readInt runs only
            // when its flag is non-zero, and it consumes the value that follows a 1. A null string
            // for a required field makes the constructor throw.
            data = new BasicArgumentsData(parcel.readString(), (DistributionType) Enum.valueOf(DistributionType.class, parcel.readString()), (Gender) Enum.valueOf(Gender.class, parcel.readString()), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readFloat(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            return data;
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Android allocate typed arrays of this class when it unparcels lists.
            return new BasicArgumentsData[size];
        }


    }
}
