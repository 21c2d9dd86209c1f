/*
 * Holds a terminal message with fence, position and notice fields and implements Parcelable so it
 * can be passed in a Parcel. writeToParcel and the Parcel constructor must agree field by field.
 */
package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TerminalTouChuanMessage implements Parcelable {
    public String terminalid;
    public String time;
    public String fencingid;
    public String fencingname;
    public int gaodelat;
    public int gaodelng;
    public int notice;

    public TerminalTouChuanMessage() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(terminalid);
        dest.writeString(time);
        dest.writeInt(gaodelat);
        dest.writeInt(gaodelng);
        dest.writeString(fencingid);
        dest.writeString(fencingname);
        dest.writeInt(notice);
    }

    /**
     * Reads in exactly the write order; reordering one side without the other puts values in the
     * wrong fields.
     */
    public TerminalTouChuanMessage(Parcel in) {
        terminalid = in.readString();
        time = in.readString();
        gaodelat = in.readInt();
        gaodelng = in.readInt();
        fencingid = in.readString();
        fencingname = in.readString();
        notice = in.readInt();
    }

    public static final Parcelable.Creator<TerminalTouChuanMessage> CREATOR = new Parcelable.Creator<TerminalTouChuanMessage>() {
        //实现从source中创建出类的实例的功能
        @Override
        public TerminalTouChuanMessage createFromParcel(Parcel source) {
            return new TerminalTouChuanMessage(source);
        }

        @Override
        public TerminalTouChuanMessage[] newArray(int size) {
            return new TerminalTouChuanMessage[size];
        }
    };
}
