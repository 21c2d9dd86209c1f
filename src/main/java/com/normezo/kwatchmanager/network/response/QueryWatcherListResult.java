/*
 * Holds a response whose result is a list of Data entries, each carrying identifier, phone,
 * relation and image strings plus a few int fields. Data is Parcelable so entries can move between
 * Android components: writeToParcel and the Parcel constructor (or readFromParcel on an existing
 * instance) must use the same field order, and CREATOR calls the constructor when unparceling.
 * compareTo lets a list of entries be sorted by relationPinyin.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

@SuppressWarnings("unused")
public class QueryWatcherListResult extends BasicResult {

    /**
     * Distinct integer codes for permission levels; the values are not a sequence, since admin is
     * 101 while the others are 1 to 3.
     */
    public static int PERMISSION_LEVEL_ADMIN = 101;
    public static int PERMISSION_LEVEL_FRIEND = 3;
    public static int PERMISSION_LEVEL_GUARDIN = 1;
    public static int PERMISSION_LEVEL_OTHER = 2;

    /**
     * The response entries; Data implements Comparable, so Collections.sort on this list orders it
     * by relationPinyin.
     */
    public List<Data> result;

    /**
     * Static factory for an empty Data with every field at its initializer default, the same as
     * new Data().
     */
    public static Data getData() {
        return new Data();
    }

    public static class Data implements Parcelable, Comparable<Data> {
        /**
         * Required by the Parcelable contract: createFromParcel rebuilds one entry and newArray
         * allocates typed arrays.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
        public String careonlyuserid;
        public String duanhaomobile;
        public int isoneself;
        public int isowner;
        public int ispass;
        /**
         * Strings initialised to "" start empty rather than null with the no-arg constructor;
         * unparceling overwrites them with whatever was written, which can be null.
         */
        public String phone = "";
        public String relation = "";
        public String relationPinyin = "";
        public String userimageurl = "";
        public String username;
        public String userterminalid;
        public String bindtime = "";
        public String type;
        public String phonebookid = "";
        public String phoneuserimageurl ="";
        public boolean isSelected;

        /**
         * Stays -1 when time is never assigned; it is parcelled along with every other field.
         */
        public long time =-1;


        public Data() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel is a flat stream,
         * so one mismatch shifts every later value into the wrong field.
         */
        public Data(Parcel in) {
            this.careonlyuserid = in.readString();
            this.duanhaomobile = in.readString();
            this.isoneself = in.readInt();
            this.isowner = in.readInt();
            this.ispass = in.readInt();
            this.phone = in.readString();
            this.relation = in.readString();
            this.relationPinyin = in.readString();
            this.userimageurl = in.readString();
            this.username = in.readString();
            this.userterminalid = in.readString();
            this.bindtime = in.readString();
            this.type = in.readString();
            this.phonebookid = in.readString();
            this.phoneuserimageurl = in.readString();
            this.isSelected = in.readByte()!=0;
            this.time = in.readLong();
        }

        /**
         * Same read sequence as the Parcel constructor, applied to this existing instance; a new
         * field must go at the same position here, in the constructor and in writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            this.careonlyuserid = in.readString();
            this.duanhaomobile = in.readString();
            this.isoneself = in.readInt();
            this.isowner = in.readInt();
            this.ispass = in.readInt();
            this.phone = in.readString();
            this.relation = in.readString();
            this.relationPinyin = in.readString();
            this.userimageurl = in.readString();
            this.username = in.readString();
            this.userterminalid = in.readString();
            this.bindtime = in.readString();
            this.type = in.readString();
            this.phonebookid = in.readString();
            this.phoneuserimageurl = in.readString();
            this.isSelected = in.readByte()!=0;
            this.time = in.readLong();
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.careonlyuserid);
            dest.writeString(this.duanhaomobile);
            dest.writeInt(this.isoneself);
            dest.writeInt(this.isowner);
            dest.writeInt(this.ispass);
            dest.writeString(this.phone);
            dest.writeString(this.relation);
            dest.writeString(this.relationPinyin);
            dest.writeString(this.userimageurl);
            dest.writeString(this.username);
            dest.writeString(this.userterminalid);
            dest.writeString(this.bindtime);
            dest.writeString(this.type);
            dest.writeString(this.phonebookid);
            dest.writeString(this.phoneuserimageurl);
            // The boolean travels as one byte, 1 or 0; the readers treat any nonzero byte as true.
            dest.writeByte(this.isSelected?(byte)1:(byte)0);
            dest.writeLong(this.time);
        }

        /**
         * Uses String.compareTo, which compares UTF-16 code units and is case-sensitive: "Baba"
         * sorts before "baba", and "baba" before "mama". Both values must be non-null or a
         * NullPointerException is thrown; the field starts as "" but a parcel can restore null.
         */
        @Override
        public int compareTo(Data another) {
            return this.relationPinyin.compareTo(another.relationPinyin);
        }

        /**
         * Debug text; relationPinyin, bindtime and time are not included.
         */
        @Override
        public String toString() {
            return "Data{" +
                    "careonlyuserid='" + careonlyuserid + '\'' +
                    ", duanhaomobile='" + duanhaomobile + '\'' +
                    ", isoneself=" + isoneself +
                    ", isowner=" + isowner +
                    ", ispass=" + ispass +
                    ", phone='" + phone + '\'' +
                    ", relation='" + relation + '\'' +
                    ", userimageurl='" + userimageurl + '\'' +
                    ", username='" + username + '\'' +
                    ", userterminalid='" + userterminalid + '\'' +
                    ", type='" + type + '\'' +
                    ", phonebookid='" + phonebookid + '\'' +
                    ", phoneuserimageurl='" + phoneuserimageurl + '\'' +
                    ", isSelected=" + isSelected +
                    '}';
        }
    }
}
