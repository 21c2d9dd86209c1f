/*
 * Describes one picture as a file path, a time in milliseconds, a Uri and a checked flag, and can
 * be passed between Android components as a Parcelable. The parcel carries path, time and Uri;
 * isChecked is not written, so a rebuilt copy starts unchecked.
 */
package com.normezo.kwatchmanager.entities;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class GrowUpImage implements Parcelable{
    public String path;
    public long timeMillis;
    /**
     * Only in memory; it is not part of the parcel.
     */
    public boolean isChecked;
    public Uri uri;

    public GrowUpImage(String path,long timeMillis){
        this.path = path;
        this.timeMillis = timeMillis;
    }

    public GrowUpImage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as string, long, then Parcelable; the Parcel constructor must read in this same
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeLong(this.timeMillis);
        dest.writeParcelable(this.uri, flags);
    }

    public GrowUpImage(Parcel in) {
        this.path = in.readString();
        this.timeMillis = in.readLong();
        // The Uri is rebuilt with its own class loader.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Parcelable.Creator<GrowUpImage> CREATOR = new Parcelable.Creator<GrowUpImage>() {
        @Override
        public GrowUpImage createFromParcel(Parcel source) {
            return new GrowUpImage(source);
        }

        @Override
        public GrowUpImage[] newArray(int size) {
            return new GrowUpImage[size];
        }
    };
}
