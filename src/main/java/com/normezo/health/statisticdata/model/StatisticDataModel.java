/*
 * Describes one category row of a statistics table for a given version, age group, optional time
 * group, item type, gender and location: the category's value, how many fall into it and the total
 * number of categories. Rows pass between components as Parcelables. writeToParcel and
 * ParcelCreator depend on the same field order. equals, hashCode and toString cover all nine
 * fields. location is the only field that can change after construction.
 */
package com.normezo.health.statisticdata.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

@Parcelize
public final
class StatisticDataModel implements Parcelable {

    public static final Creator CREATOR = new ParcelCreator();
    //表版本号
    public final int version;
    //年龄分布
    public final int ageGroup;
    //时间分类，可为null
    public final Integer timeGroup;
    //项目类型
    public final String itemType;
    //性别
    public final int gender;
    //每一 类(category) 的值
    public final float category;
    //每一 类(category) 的数量
    public final int count;
    //地区
    public String location;
    //类别数量
    public final int categoryCount;

    /**
     * itemType and location must not be null, or the constructor throws. timeGroup may be null.
     */
    public StatisticDataModel(int version, int ageGroup, Integer timeGroup, String itemType, int gender, float category, int count, String location, int categoryCount) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(location, "location");
        this.version = version;
        this.ageGroup = ageGroup;
        this.timeGroup = timeGroup;
        this.itemType = itemType;
        this.gender = gender;
        this.category = category;
        this.count = count;
        this.location = location;
        this.categoryCount = categoryCount;
    }

    /** A new model with the same fields, whose location the caller may change on its own. */
    public final StatisticDataModel copy() {
        return new StatisticDataModel(version, ageGroup, timeGroup, itemType, gender, category, count, location, categoryCount);
    }

    public final int getVersion() {
        return this.version;
    }

    public final int getAgeGroup() {
        return this.ageGroup;
    }

    public final Integer getTimeGroup() {
        return this.timeGroup;
    }

    public final String getItemType() {
        return this.itemType;
    }

    public final int getGender() {
        return this.gender;
    }

    public final float getCategory() {
        return this.category;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getLocation() {
        return this.location;
    }

    public final int getCategoryCount() {
        return this.categoryCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StatisticDataModel) {
                StatisticDataModel model = (StatisticDataModel) o;
                // location takes part in the comparison, so two rows that differ only in location
                // are unequal. Float.compare makes a NaN category equal to itself.
                if (this.version == model.version && this.ageGroup == model.ageGroup && Intrinsics.areEqual(this.timeGroup, model.timeGroup) && Intrinsics.areEqual(this.itemType, model.itemType) && this.gender == model.gender && Float.compare(this.category, model.category) == 0 && this.count == model.count && Intrinsics.areEqual(this.location, model.location) && this.categoryCount == model.categoryCount) {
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
        // Accumulates the fields in equals order, multiplying by 31 after each one. For example,
        // version 2 and ageGroup 1 start the result at (2*31+1)*31 = 1953.
        int result = (this.version * 31 + this.ageGroup) * 31;
        result = (result + (this.timeGroup != null ? this.timeGroup.hashCode() : 0)) * 31;
        result = ((result + (this.itemType != null ? this.itemType.hashCode() : 0)) * 31 + this.gender) * 31;
        result = (TextHelpers.hashFloat(this.category, result, 31) + this.count) * 31;
        return (result + (this.location != null ? this.location.hashCode() : 0)) * 31 + this.categoryCount;
    }

    @Override
    public String toString() {
        return TextHelpers.appendAndToString(TextHelpers.newBuilder("StatisticDataModel(version=").append(this.version).append(", ageGroup=").append(this.ageGroup).append(", timeGroup=").append(this.timeGroup).append(", itemType=").append(this.itemType).append(", gender=").append(this.gender).append(", category=").append(this.category).append(", count=").append(this.count).append(", location=").append(this.location).append(", categoryCount="), this.categoryCount, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.version);
        parcel.writeInt(this.ageGroup);
        // When timeGroup is set, the flag 1 is written here and the value is written by the shared
        // writeInt below. When it is null, that shared write sends only 0. For example, 4 writes 1
        // then 4, and null writes 0.
        Integer timeGroup = this.timeGroup;
        int intValue;
        if (timeGroup != null) {
            parcel.writeInt(1);
            intValue = timeGroup;
        } else {
            intValue = 0;
        }

        // This one write is either the time group's value or the lone null flag.
        parcel.writeInt(intValue);
        parcel.writeString(this.itemType);
        parcel.writeInt(this.gender);
        parcel.writeFloat(this.category);
        parcel.writeInt(this.count);
        parcel.writeString(this.location);
        parcel.writeInt(this.categoryCount);
    }

    public static final class ParcelCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            StatisticDataModel data;
            // Arguments are read left to right in write order. The inner readInt for timeGroup
            // runs only after a non-zero flag.
            data = new StatisticDataModel(parcel.readInt(), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readString(), parcel.readInt());
            return data;
        }

        @Override
        public final Object[] newArray(int size) {
            // Used by Android to build typed arrays during unparcelling.
            return new StatisticDataModel[size];
        }
    }
}
