/*
 * Holds a step-count response: Data carries a refresh timestamp, today's count, an end time, a
 * terminal ID and a daily list of StepItem entries. Both classes are Parcelable. Data parcels the
 * list through StepItem.CREATOR, so StepItem's write and read order must match, as well as Data's
 * own.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryStepDayListResult extends BasicResult {

    public Data result;

    public static class Data implements Parcelable {
        public long refreshTimeMillis;
        public List<StepItem> daylist;
        public int todayStep;

        public String endtime;
        public String terminalid;


        /**
         * Data declares only this Parcel constructor, so a plain new Data() does not compile.
         */
        public Data(Parcel in) {
            refreshTimeMillis = in.readLong();
            // createTypedArrayList rebuilds each item with StepItem.CREATOR, and a list that was
            // written as null comes back null.
            daylist = in.createTypedArrayList(StepItem.CREATOR);
            todayStep = in.readInt();
            this.endtime = in.readString();
            this.terminalid = in.readString();

        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(refreshTimeMillis);
            // writeTypedList writes the size and then each item through its writeToParcel. It must
            // stay between refreshTimeMillis and todayStep to match the constructor.
            dest.writeTypedList(daylist);
            dest.writeInt(todayStep);

            dest.writeString(this.endtime);
            dest.writeString(this.terminalid);
        }

        @Override
        public int describeContents() {
            return 0;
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

    public static class StepItem implements Parcelable {

        /**
         * As with Data, this is StepItem's only constructor; it reads stepcount and then time, the
         * order that writeToParcel uses.
         */
        public StepItem(Parcel in) {
            stepcount = in.readInt();
            time = in.readString();

        }

        public int stepcount;
        public String time;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(stepcount);
            dest.writeString(time);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<StepItem> CREATOR = new Parcelable.Creator<StepItem>() {
            @Override
            public StepItem createFromParcel(Parcel source) {
                return new StepItem(source);
            }

            @Override
            public StepItem[] newArray(int size) {
                return new StepItem[size];
            }
        };
    }

}
