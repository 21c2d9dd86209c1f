/*
 * Describes one voice clip as a path, an int duration, a time in milliseconds, a checked flag and
 * a date-time string, and can be passed between Android components as a Parcelable. Only path and
 * duration travel in the parcel.
 */
package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GrowUpVoice implements Parcelable{
    public String path;
    public int duration;
    public long timeMillis;
    public boolean isChecked;
    public String datetime;

    public GrowUpVoice(String path, int duration, long timeMillis){
        this.path = path;
        this.duration = duration;
        this.timeMillis = timeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the path string and the duration int are written; on the other side timeMillis comes
     * back as 0, isChecked as false and datetime as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.duration);
    }

    /**
     * Reads the string and then the int, matching the write order.
     */
    public GrowUpVoice(Parcel in) {
        this.path = in.readString();
        this.duration = in.readInt();
    }

    public static final Parcelable.Creator<GrowUpVoice> CREATOR = new Parcelable.Creator<GrowUpVoice>() {
        @Override
        public GrowUpVoice createFromParcel(Parcel source) {
            return new GrowUpVoice(source);
        }

        @Override
        public GrowUpVoice[] newArray(int size) {
            return new GrowUpVoice[size];
        }
    };
}
