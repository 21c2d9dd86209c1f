/*
 * Holds one heart-rate record (a timestamp, a resting value, an optional list of HeartRateEntity
 * readings and an optional byte array) and lets it pass through an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and HeartRateDataCreator.createFromParcel reads them back in
 * that same order. Each list element is written by HeartRateEntity.writeToParcel and read by
 * HeartRateEntity.CREATOR, so the two classes' parcel layouts must change together.
 */
package com.normezo.heartrate.repository.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlinx.android.parcel.Parcelize;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

@Parcelize
public final class HeartRateData implements Parcelable {
    public final long time;
    public final int restingHrData;
    @Nullable
    public final List<HeartRateEntity> manualHrData;
    @Nullable
    public final byte[] wholeHrData;

    public HeartRateData(long time, int restingHrData, @Nullable List<HeartRateEntity> manualHrData, @Nullable byte[] wholeHrData) {
        this.time = time;
        this.restingHrData = restingHrData;
        this.manualHrData = manualHrData;
        this.wholeHrData = wholeHrData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeartRateData)) return false;

        HeartRateData that = (HeartRateData) o;

        if (time != that.time) return false;
        if (restingHrData != that.restingHrData) return false;
        if (manualHrData != null ? !manualHrData.equals(that.manualHrData) : that.manualHrData != null)
            return false;
        // The byte array is compared by reference, as a Kotlin data class does.
        return Intrinsics.areEqual(wholeHrData, that.wholeHrData);
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order, multiplying by 31 before each addition; a
        // null list or array contributes 0.
        int result = Long.hashCode(time);
        result = 31 * result + restingHrData;
        result = 31 * result + (manualHrData != null ? manualHrData.hashCode() : 0);
        result = 31 * result + (wholeHrData != null ? Arrays.hashCode(wholeHrData) : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HeartRateData(time=" + time + ", restingHrData=" + restingHrData +
                ", manualHrData=" + manualHrData +
                ", wholeHrData=" + Arrays.toString(wholeHrData) + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeLong(this.time);
        parcel.writeInt(this.restingHrData);
        // The list is copied to a local once, so the null check and the loop use the same
        // reference.
        List<HeartRateEntity> entities = this.manualHrData;
        if (entities != null) {
            // A presence flag precedes the list, so null and empty stay distinct: null writes just
            // 0, while an empty list writes 1 then 0 and reads back as an empty ArrayList.
            parcel.writeInt(1);
            parcel.writeInt(entities.size());

            for (HeartRateEntity entity : entities) {
                // Each entity appends its own fields directly into this parcel, with no length
                // prefix per entity, so the reader must consume exactly the same number of values.
                entity.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }

        // writeByteArray accepts null, and createByteArray at the read side returns null for it,
        // so the array needs no separate flag.
        parcel.writeByteArray(this.wholeHrData);
    }

    public static final class HeartRateDataCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");

            long time = in.readLong();
            int restingHrData = in.readInt();
            ArrayList<HeartRateEntity> manualHrData;
            // A flag of 0 means the writer had a null list, and no size follows.
            if (in.readInt() != 0) {
                int size = in.readInt();
                manualHrData = new ArrayList<>(size);

                // Counts down from the written size; for example, a size of 3 reads three entities
                // and then stops.
                while (size != 0) {
                    manualHrData.add((HeartRateEntity) HeartRateEntity.CREATOR.createFromParcel(in));
                    --size;
                }
            } else {
                manualHrData = null;
            }

            byte[] wholeHrData = in.createByteArray();
            HeartRateData data = new HeartRateData(time, restingHrData, manualHrData, wholeHrData);
            return data;
        }

        @Override
        public final Object[] newArray(int size) {
            return new HeartRateData[size];
        }
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds a HeartRateData from a
     * parcel.
     */
    public static final Parcelable.Creator CREATOR = (Parcelable.Creator) (new HeartRateDataCreator());
}
