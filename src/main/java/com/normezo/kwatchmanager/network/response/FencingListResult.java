/*
 * Holds a list of fence records that can be passed between Android components as Parcelables.
 * writeToParcel writes fourteen fields in a fixed order, and the Parcel constructor reads them
 * back in exactly that order, so the two methods must change together. The isNull flag is the only
 * field left out of the parcel.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;

public class FencingListResult extends BasicResult {

    public List<Data> result;

    public static class Data implements Parcelable {
        public int fencingcode; //围栏状态：0-正常；1-禁用；2-已删除；3-锁定
        public String fencingdesc; //围栏描述
        public String fencingid; //围栏ID
        /**
         * Starts as "", but a copy rebuilt from a Parcel takes whatever string was written, which
         * may be null.
         */
        public String fencingname = ""; //围栏名称
        public int fencingtype; //围栏类型：0-基站圆形围栏；1-GPS多边形围栏；2-GPS圆形围栏；3-GPS矩形围栏
        public int notice; //通告方式：0-接收；1-声音；2-振动
        public String relationId; //围栏对象ID
        public int maptype; //地图类型：0-百度；1-谷歌
        public String address;
        /**
         * radius, width and height are ints, while the centre coordinates are doubles.
         */
        public int radius;
        public int width;
        public int height;
        public double centerLat;
        public double centerLng;

        /**
         * Not written to the parcel, so a Data rebuilt from a Parcel always has it false.
         */
        public boolean isNull = false;//是否是假数据



        /**
         * Each read must match the type and position of the matching write below. Reading out of
         * order shifts every later field and yields wrong values or a failure.
         */
        public Data(Parcel in) {
            fencingcode = in.readInt();
            fencingdesc = in.readString();
            fencingid = in.readString();
            fencingname = in.readString();
            fencingtype = in.readInt();
            notice = in.readInt();
            relationId = in.readString();
            maptype = in.readInt();
            address = in.readString();
            radius = in.readInt();
            width = in.readInt();
            height = in.readInt();
            centerLat = in.readDouble();
            centerLng = in.readDouble();
        }

        /**
         * Leaves every field at its default, with fencingname as "" and isNull false.
         */
        public Data(){}

        /**
         * Required by the Parcelable contract; Android calls it to rebuild single records and
         * arrays of them.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are carried, so this returns 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(fencingcode);
            dest.writeString(fencingdesc);
            dest.writeString(fencingid);
            dest.writeString(fencingname);
            dest.writeInt(fencingtype);
            dest.writeInt(notice);
            dest.writeString(relationId);
            dest.writeInt(maptype);
            dest.writeString(address);
            dest.writeInt(radius);
            dest.writeInt(width);
            dest.writeInt(height);
            dest.writeDouble(centerLat);
            dest.writeDouble(centerLng);
        }

    }
}
