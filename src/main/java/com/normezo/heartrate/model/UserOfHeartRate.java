/*
 * Immutable value holding a user id, a register time and an age, passed between Android components
 * as a Parcelable. writeToParcel writes the three fields in a fixed order and the nested creator
 * reads them back in that same order, so both must change together. equals, hashCode and toString
 * all use the same three fields, so two instances with equal fields behave as one key in
 * hash-based collections.
 */
package com.normezo.heartrate.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlinx.android.parcel.Parcelize;

import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class UserOfHeartRate implements Parcelable {
    public final String userId;

    public final long registerTime;

    public final int userAge;

    public static final Parcelable.Creator CREATOR = new UserOfHeartRate.UserOfHeartRateCreator();

    /**
     * The Kotlin intrinsic throws on a null userId, so userId is never null on a constructed
     * instance.
     */
    public UserOfHeartRate(String userId, long registerTime, int userAge) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.userId = userId;
        this.registerTime = registerTime;
        this.userAge = userAge;
    }

    /**
     * Returns true for the same reference, or when the other object is a UserOfHeartRate whose
     * userId, registerTime and userAge all match. Any mismatch or a different type falls through
     * to false.
     */
    public boolean equals(Object o) {
        boolean result;
        done: {
            if (this != o) {
                fieldsEqual: {
                    if (o instanceof UserOfHeartRate) {
                        String thisUserId = this.userId;
                        UserOfHeartRate other = (UserOfHeartRate) o;
                        int matches;
                        if (Intrinsics.areEqual(thisUserId, other.userId)) {
                            // The time comparison runs only when the ids already match, so matches
                            // stays 0 as soon as one field differs.
                            matches = this.registerTime == other.registerTime ? 1 : 0;
                        } else {
                            matches = 0;
                        }

                        if (matches != 0) {
                            matches = this.userAge == other.userAge ? 1 : 0;
                            if (matches != 0) {
                                break fieldsEqual;
                            }
                        }
                    }

                    result = false;
                    break done;
                }
            }

            result = true;
        }

        return result;
    }

    public int hashCode() {
        String id = this.userId;
        int idHash = id != null ? id.hashCode() : 0;
        // Folds the fields with the usual factor 31. For example, userId "a" (hash 97),
        // registerTime 1 and age 30 give (97*31+1)*31+30 = 93278.
        return (idHash * 31 + Long.hashCode(this.registerTime)) * 31 + this.userAge;
    }

    public String toString() {
        return "UserOfHeartRate(userId=" + this.userId + ", registerTime=" + this.registerTime + ", userAge=" + this.userAge + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order string, long, int must match the read order in createFromParcel, or the
        // fields are read back shifted.
        parcel.writeString(this.userId);
        parcel.writeLong(this.registerTime);
        parcel.writeInt(this.userAge);
    }

    public final String getUserId() {
        return userId;
    }

    public final long getRegisterTime() {
        return registerTime;
    }

    public final int getUserAge() {
        return userAge;
    }

    public final String component1() {
        return this.userId;
    }

    public final long component2() {
        return this.registerTime;
    }

    public final int component3() {
        return this.userAge;
    }

    public static final class UserOfHeartRateCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // If readString yields null, the constructor's null check throws instead of building
            // an instance.
            return new UserOfHeartRate(in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            // Gives the platform a typed array of the requested size with every slot null.
            return new UserOfHeartRate[size];
        }
    }
}
