/*
 * Holds a user's profile fields and makes the whole result Parcelable so it can be handed between
 * Android components. writeToParcel writes the seven fields declared here in a fixed order, and
 * the Parcel constructor reads them back in that same order. Nothing inherited from BasicResult
 * goes through the parcel.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

public class GetUserInfoResult extends BasicResult implements Parcelable {

    public String name;
    public String address;
    public String area;
    public String description;
    public int sex;
    public String pictureid;
    /**
     * Starts at -1 rather than 0 until set, and the value survives a parcel round trip unchanged.
     */
    public int age = -1;

    @Override
    public String toString() {
        return "GetUserInfoResult{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", area='" + area + '\'' +
                ", description='" + description + '\'' +
                ", sex=" + sex +
                ", pictureid='" + pictureid + '\'' +
                ", age=" + age +
                '}';
    }

    public GetUserInfoResult(){}

    /**
     * Reads must mirror writeToParcel. Swapping two reads of the same type gives wrong values with
     * no error, while a type mismatch shifts every later read.
     */
    public GetUserInfoResult(Parcel in) {
        name = in.readString();
        address = in.readString();
        area = in.readString();
        description = in.readString();
        sex = in.readInt();
        pictureid = in.readString();
        age = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single results and arrays.
     */
    public static final Creator<GetUserInfoResult> CREATOR = new Creator<GetUserInfoResult>() {
        @Override
        public GetUserInfoResult createFromParcel(Parcel in) {
            return new GetUserInfoResult(in);
        }

        @Override
        public GetUserInfoResult[] newArray(int size) {
            return new GetUserInfoResult[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(area);
        dest.writeString(description);
        dest.writeInt(sex);
        dest.writeString(pictureid);
        dest.writeInt(age);
    }
}
