/*
 * Carries a child's id, weight and height as a Parcelable value object, a smaller variant of the
 * child profile without gender or age. writeToParcel and the nested Creator share one field order,
 * and equals and hashCode compare all three fields.
 */
package com.normezo.health.bodymeasurements.physicalgrowth.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.Intrinsics;
import unnamed.TextHelpers;

@Parcelize
public final class PhysicalGrowthUserInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    public final String childUserId;
    public final float weight;
    public final int height;

    public PhysicalGrowthUserInfo(String childUserId, float weight, int height) {
        this.childUserId = childUserId;
        this.weight = weight;
        this.height = height;
    }

    public final String getChildUserId() {
        return childUserId;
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
            if (o instanceof PhysicalGrowthUserInfo) {
                PhysicalGrowthUserInfo info = (PhysicalGrowthUserInfo) o;
                // A null id matches only another null id. Weights compare with Float.compare, so
                // NaN equals NaN but 0.0f and -0.0f differ.
                if (Intrinsics.areEqual(childUserId, info.childUserId) && Float.compare(weight, info.weight) == 0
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
        // The id hash is multiplied by 31 before the weight is folded in, and the height is added
        // last; for example, a null id starts the chain at 0.
        int hash = (userId != null ? userId.hashCode() : 0) * 31;
        return TextHelpers.hashWithFloat(weight, hash, 31) + height;
    }

    @Override
    public String toString() {
        return TextHelpers.finishWith(TextHelpers.newStringBuilder("PhysicalGrowthUserInfo(childUserId=")
                .append(childUserId).append(", weight=").append(weight).append(", height="), height, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order string, float, int must match the read order in createFromParcel, or
        // height and weight would be read from the wrong bytes.
        parcel.writeString(childUserId);
        parcel.writeFloat(weight);
        parcel.writeInt(height);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Reads back in the writeToParcel order; the argument list follows the constructor's
            // (id, weight, height) order.
            return new PhysicalGrowthUserInfo(in.readString(), in.readFloat(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new PhysicalGrowthUserInfo[size];
        }
    }
}
