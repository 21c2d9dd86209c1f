/*
 * Carries a phone authorization between Android components as a Parcelable: phone, names, the
 * authorized user id, watch ids and an int pass code, all public fields. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR lets the platform
 * rebuild instances and arrays.
 */
package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthPhoneBean implements Parcelable {
    public String phone;
    public String authName;
    public String terminalName;
    public String authonlyuserid;
    public String imei;
    public String terminalid;
    /**
     * An int here, written with writeInt, where AuthPass keeps its pass flag as a boolean.
     */
    public int ispass;

    public AuthPhoneBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phone);
        dest.writeString(this.authName);
        dest.writeString(this.terminalName);
        dest.writeString(this.authonlyuserid);
        dest.writeString(this.imei);
        dest.writeString(this.terminalid);
        dest.writeInt(this.ispass);
    }

    public AuthPhoneBean(Parcel in) {
        this.phone = in.readString();
        this.authName = in.readString();
        this.terminalName = in.readString();
        this.authonlyuserid = in.readString();
        this.imei = in.readString();
        this.terminalid = in.readString();
        this.ispass = in.readInt();
    }

    /**
     * The static CREATOR field is what Parcelable needs to rebuild objects; each one goes through
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<AuthPhoneBean> CREATOR = new Parcelable.Creator<AuthPhoneBean>() {
        @Override
        public AuthPhoneBean createFromParcel(Parcel source) {
            return new AuthPhoneBean(source);
        }

        @Override
        public AuthPhoneBean[] newArray(int size) {
            return new AuthPhoneBean[size];
        }
    };
}
