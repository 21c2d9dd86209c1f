/*
 * Stores one heart-rate reading as a Room row in table HEART_RATE, keyed by its time, and lets it
 * pass through an Android Parcel. compareTo orders readings newest first, while equals and
 * hashCode cover all nine fields. writeToParcel and HeartRateEntityCreator share one field order
 * in which each nullable Integer is preceded by a presence flag. HeartRateData parcels its list by
 * calling these two directly.
 */
package com.normezo.heartrate.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;

import kotlinx.android.parcel.Parcelize;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(
        tableName = "HEART_RATE",
        primaryKeys = {"time"}
)
@Parcelize
public final class HeartRateEntity implements Comparable<HeartRateEntity>, Parcelable {

    // type and userId are the only non-final fields; both feed equals and hashCode, so changing
    // them after construction changes the object's hash.
    @Nullable
    public Integer type;
    @Nullable
    public final Integer deviceType;
    @Nullable
    public final Integer deviceSource;
    // time is the table's only primary key, so the table holds at most one row per time value.
    public final long time;
    @Nullable
    public final Integer hr;
    @Nullable
    public final Integer state;
    @Nullable
    public final Integer timeZone;
    @Nullable
    public final String deviceId;
    @Nullable
    public String userId;

    @Nullable
    public final Integer getType() {
        return this.type;
    }

    @Nullable
    public final Integer getDeviceType() {
        return this.deviceType;
    }

    @Nullable
    public final Integer getDeviceSource() {
        return this.deviceSource;
    }

    public final long getTime() {
        return this.time;
    }

    @Nullable
    public final Integer getHr() {
        return this.hr;
    }

    @Nullable
    public final Integer getState() {
        return this.state;
    }

    @Nullable
    public final Integer getTimeZone() {
        return this.timeZone;
    }

    @Nullable
    public final String getDeviceId() {
        return this.deviceId;
    }

    @Nullable
    public final String getUserId() {
        return this.userId;
    }

    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }


    // Takes the fields in the same order as the parcel layout and the component accessors.
    public HeartRateEntity(@Nullable Integer type, @Nullable Integer deviceType, @Nullable Integer deviceSource, long time, @Nullable Integer hr, @Nullable Integer state, @Nullable Integer timeZone, @Nullable String deviceId, @Nullable String userId) {
        this.type = type;
        this.deviceType = deviceType;
        this.deviceSource = deviceSource;
        this.time = time;
        this.hr = hr;
        this.state = state;
        this.timeZone = timeZone;
        this.deviceId = deviceId;
        this.userId = userId;
    }

    // Default-argument constructor: bit 0x100 of the mask leaves userId null.
    public HeartRateEntity(Integer type, Integer deviceType, Integer deviceSource, long time, Integer hr, Integer state, Integer timeZone, String deviceId, String userId, int mask, DefaultConstructorMarker marker) {
        // For example, a mask of 0x100 yields a null userId whatever was passed, and a mask of 0
        // keeps the given userId; no other bit of the mask is read.
        this(type, deviceType, deviceSource, time, hr, state, timeZone, deviceId, (mask & 0x100) != 0 ? null : userId);
    }

    // Sorts by time descending, so the later reading comes first. Equal times give 0, so
    // same-time entries compare as equal.
    @Override
    public int compareTo(@NotNull HeartRateEntity other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Example: if this.time is 100 and other.time is 200, Long.compare(200, 100) returns 1, so
        // this sorts after other.
        return Long.compare(other.time, this.time);
    }

    @Nullable
    public final Integer component1() {
        return this.type;
    }

    @Nullable
    public final Integer component2() {
        return this.deviceType;
    }

    @Nullable
    public final Integer component3() {
        return this.deviceSource;
    }

    public final long component4() {
        return this.time;
    }

    @Nullable
    public final Integer component5() {
        return this.hr;
    }

    @Nullable
    public final Integer component6() {
        return this.state;
    }

    @Nullable
    public final Integer component7() {
        return this.timeZone;
    }

    @Nullable
    public final String component8() {
        return this.deviceId;
    }


    @NotNull
    @Override
    public String toString() {
        return "HeartRateEntity(type=" + this.type + ", deviceType=" + this.deviceType + ", deviceSource=" + this.deviceSource + ", time=" + this.time + ", hr=" + this.hr + ", state=" + this.state + ", timeZone=" + this.timeZone + ", deviceId=" + this.deviceId + ", userId=" + this.userId + ")";
    }

    @Override
    public int hashCode() {
        Integer value = this.type;
        // Uses the same nine fields that equals compares, with null counting as 0 and a
        // multiplication by 31 between each step, so objects that are equal get equal hashes.
        int hash = (value != null ? value.hashCode() : 0) * 31;
        value = this.deviceType;
        int result = (hash + (value != null ? value.hashCode() : 0)) * 31;
        value = this.deviceSource;
        hash = value != null ? value.hashCode() : 0;
        result = (result + hash) * 31;
        hash = Long.hashCode(this.time);
        result = (result + hash) * 31;
        value = this.hr;
        hash = value != null ? value.hashCode() : 0;
        result = (result + hash) * 31;
        value = this.state;
        hash = value != null ? value.hashCode() : 0;
        result = (result + hash) * 31;
        value = this.timeZone;
        hash = value != null ? value.hashCode() : 0;
        result = (result + hash) * 31;
        String text = this.deviceId;
        hash = text != null ? text.hashCode() : 0;
        result = (result + hash) * 31;
        text = this.userId;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof HeartRateEntity) {
                HeartRateEntity that = (HeartRateEntity) o;
                // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal,
                // and a null compared with a non-null value does not.
                if (Intrinsics.areEqual(this.type, that.type) && Intrinsics.areEqual(this.deviceType, that.deviceType) && Intrinsics.areEqual(this.deviceSource, that.deviceSource) && this.time == that.time && Intrinsics.areEqual(this.hr, that.hr) && Intrinsics.areEqual(this.state, that.state) && Intrinsics.areEqual(this.timeZone, that.timeZone) && Intrinsics.areEqual(this.deviceId, that.deviceId) && Intrinsics.areEqual(this.userId, that.userId)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer value = this.type;
        // Each nullable Integer is written as 1 followed by its value, or as 0 alone; for example,
        // a type of 5 writes 1, 5, and a null type writes only 0.
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.deviceType;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.deviceSource;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        // time is a primitive long, so it is written without a flag.
        parcel.writeLong(this.time);
        value = this.hr;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.state;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.timeZone;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null, and readString returns it as null, so the strings need no
        // flag.
        parcel.writeString(this.deviceId);
        parcel.writeString(this.userId);
    }


    public static final class HeartRateEntityCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates the arguments left to right, so the reads follow the write order, and
            // each ternary reads the value only after a nonzero flag. Reordering these arguments
            // or the constructor parameters would misalign every read that follows.
            HeartRateEntity heartRateEntity = new HeartRateEntity(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readLong(),
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    in.readString(),
                    in.readString());
            return heartRateEntity;
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives Android a typed array of the requested length, filled with nulls.
            return new HeartRateEntity[size];
        }
    }

    // Besides Android's lookup by name, HeartRateData's creator calls this directly to read each
    // list element.
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new HeartRateEntityCreator());
}
