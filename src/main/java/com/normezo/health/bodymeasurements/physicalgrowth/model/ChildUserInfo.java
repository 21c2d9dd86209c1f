/*
 * Carries one child's profile (id, gender, age, weight, height) between Android components as a
 * Parcelable value object. The parcel is written by writeToParcel and rebuilt by the nested
 * Creator, which must read the fields in the same order. equals and hashCode use all five fields,
 * so two instances with equal data are interchangeable.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

@Parcelize
public final class ChildUserInfo implements Parcelable {
    /**
     * Android looks up this static field by name to unmarshal instances, so it must stay public
     * and named CREATOR.
     */
    public static final Parcelable.Creator CREATOR = new Creator();
    public final String childUserId;
    public final int gender;
    public final float age;
    public final float weight;
    public final int height;

    public ChildUserInfo(String childUserId, int gender, float age, float weight, int height) {
        this.childUserId = childUserId;
        this.gender = gender;
        this.age = age;
        this.weight = weight;
        this.height = height;
    }

    public final float getAge() {
        return age;
    }

    public final String getChildUserId() {
        return childUserId;
    }

    public final int getGender() {
        return gender;
    }

    public final int getHeight() {
        return height;
    }

    public final float getWeight() {
        return weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChildUserInfo) {
                ChildUserInfo info = (ChildUserInfo) o;
                // Intrinsics.areEqual treats two null ids as equal. Float.compare makes NaN equal
                // to NaN but 0.0f different from -0.0f, unlike the == operator.
                if (Intrinsics.areEqual(childUserId, info.childUserId) && gender == info.gender
                        && Float.compare(age, info.age) == 0 && Float.compare(weight, info.weight) == 0
                        && height == info.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = childUserId;
        // Folds the fields in the same order as equals, for example a null id with gender 1 gives
        // (0 * 31 + 1) * 31 = 31 before age and weight are mixed in by the helper.
        int hash = ((userId != null ? userId.hashCode() : 0) * 31 + gender) * 31;
        int withAge = TextHelpers.hashWithFloat(age, hash, 31);
        return TextHelpers.hashWithFloat(weight, withAge, 31) + height;
    }

    @Override
    public String toString() {
        return TextHelpers.finishWith(TextHelpers.newStringBuilder("ChildUserInfo(childUserId=").append(childUserId)
                .append(", gender=").append(gender).append(", age=").append(age).append(", weight=").append(weight)
                .append(", height="), height, ")");
    }

    /**
     * Field order here is the wire format: string, int, float, float, int. If age and weight were
     * swapped on only one side, nothing would fail, but the two values would silently trade
     * places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(childUserId);
        parcel.writeInt(gender);
        parcel.writeFloat(age);
        parcel.writeFloat(weight);
        parcel.writeInt(height);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads the fields in exactly the order writeToParcel wrote them. Java evaluates the
            // arguments left to right, which keeps the two float reads mapped to age and weight in
            // turn.
            return new ChildUserInfo(in.readString(), in.readInt(), in.readFloat(), in.readFloat(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ChildUserInfo[size];
        }
    }
}
