/*
 * Holds a list of silence periods as Parcelable Data items, each with an ID, begin and end time
 * strings, int open and week values and a selection flag. writeToParcel and the Parcel constructor
 * handle the same six fields in the same order.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QuerySilenceResult extends BasicResult {
    public List<Data> result;

    public static class Data implements Parcelable {
        public String silenceid, begintime, endtime;
        public int isopen, week;
        /**
         * Left out of toString, but it is parceled, so a selection survives a trip through a
         * Parcel.
         */
        public boolean isSelected;

        /**
         * Empty constructor for items built in code: the strings start null, the ints 0 and
         * isSelected false.
         */
        public Data() {

        }

        @Override
        public String toString() {
            return "Data{" +
                    "silenceid='" + silenceid + '\'' +
                    ", begintime='" + begintime + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", isopen=" + isopen +
                    ", week=" + week +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.silenceid);
            dest.writeString(this.begintime);
            dest.writeString(this.endtime);
            dest.writeInt(this.isopen);
            dest.writeInt(this.week);
            // Written last as a byte, 1 or 0; the constructor reads it last and treats any nonzero
            // byte as true.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        }

        public Data(Parcel in) {
            this.silenceid = in.readString();
            this.begintime = in.readString();
            this.endtime = in.readString();
            this.isopen = in.readInt();
            this.week = in.readInt();
            this.isSelected = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
