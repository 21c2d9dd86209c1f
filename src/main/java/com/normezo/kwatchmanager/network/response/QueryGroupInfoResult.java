/*
 * Holds a group member list response whose Data items are Parcelable, so a member can pass between
 * Android components. writeToParcel and the Parcel constructor, which CREATOR calls, cover all
 * twelve fields in the same order, so a new field must be added to both at the same position.
 * toString prints every field for logging.
 */
package com.normezo.kwatchmanager.network.response;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class QueryGroupInfoResult extends BasicResult {

    public List<Data> result;

    public static class Data implements Parcelable {

        public int isowner, ispass;

        public String userterminalid, relation, phone, duanhaomobile, username, careonlyuserid, isoneself, userimageurl;
        /**
         * Kept next to icon_url, and both are parceled; the Uri travels as a nested Parcelable.
         */
        public Uri icon;
        public String icon_url;

        @Override
        public String toString() {
            return "Data{" +
                    "isowner=" + isowner +
                    ", ispass=" + ispass +
                    ", userterminalid='" + userterminalid + '\'' +
                    ", relation='" + relation + '\'' +
                    ", phone='" + phone + '\'' +
                    ", duanhaomobile='" + duanhaomobile + '\'' +
                    ", username='" + username + '\'' +
                    ", careonlyuserid='" + careonlyuserid + '\'' +
                    ", isoneself='" + isoneself + '\'' +
                    ", userimageurl='" + userimageurl + '\'' +
                    ", icon=" + icon +
                    ", icon_url='" + icon_url + '\'' +
                    '}';
        }

        /**
         * No-arg constructor for a member built in code; its strings and icon start null and its
         * ints start at 0.
         */
        public Data() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is two ints, eight strings, the Uri, then icon_url. The constructor must
            // mirror it exactly, or every later value lands in the wrong field.
            dest.writeInt(this.isowner);
            dest.writeInt(this.ispass);
            dest.writeString(this.userterminalid);
            dest.writeString(this.relation);
            dest.writeString(this.phone);
            dest.writeString(this.duanhaomobile);
            dest.writeString(this.username);
            dest.writeString(this.careonlyuserid);
            dest.writeString(this.isoneself);
            dest.writeString(this.userimageurl);
            // writeParcelable records the Uri's class name before its data, and a null icon is
            // written as a null marker that reads back as null.
            dest.writeParcelable(this.icon, flags);
            dest.writeString(this.icon_url);
        }

        public Data(Parcel in) {
            this.isowner = in.readInt();
            this.ispass = in.readInt();
            this.userterminalid = in.readString();
            this.relation = in.readString();
            this.phone = in.readString();
            this.duanhaomobile = in.readString();
            this.username = in.readString();
            this.careonlyuserid = in.readString();
            this.isoneself = in.readString();
            this.userimageurl = in.readString();
            // The Uri class loader lets readParcelable resolve the class name that writeParcelable
            // stored.
            this.icon = in.readParcelable(Uri.class.getClassLoader());
            this.icon_url = in.readString();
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
