/*
 * Wraps an OTA notice response whose Result can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor, which CREATOR calls, must handle the same four fields
 * in the same order.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

public class NoticeOtaResult extends BasicResult {
    public Result result;

    public static class Result implements Parcelable {

        public int state;
        /**
         * These strings are empty only until they are assigned; after unparceling they hold
         * whatever was written, null included.
         */
        public String newotaver = "";
        public String otaupinfo = "";


        public boolean isPowerOff;

        public Result() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.state);
            // The boolean goes out as one byte, 1 or 0, and any nonzero byte reads back as true.
            // It is second in the order, and the constructor reads it second.
            dest.writeByte((byte) (isPowerOff ? 1 : 0));
            dest.writeString(this.newotaver);
            dest.writeString(this.otaupinfo);
        }

        public Result(Parcel in) {
            this.state = in.readInt();
            this.isPowerOff = in.readByte() != 0;
            this.newotaver = in.readString();
            this.otaupinfo = in.readString();
        }

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel source) {
                return new Result(source);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };
    }
}
