/*
 * Holds a list of position records for terminals. Each Data carries battery, time strings, raw and
 * converted integer coordinates, an AMap LatLng and address text, and can be written to and
 * rebuilt from an Android Parcel. equals compares two records field by field but ignores
 * refreshTimeMillis and township. It compares the two time strings only up to their twelfth
 * character, so records that differ only in the last two characters count as equal.
 */
package com.normezo.kwatchmanager.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;
import com.normezo.kwatchmanager.base.BasicResult;

import java.util.List;
import java.util.Objects;

import unnamed.BlankCheckUtil;

public class LocationResult extends BasicResult{
    public List<Data> result;

    /**
     * Static factory returning an empty Data whose String fields start as "" and whose numbers
     * start at 0.
     */
    public static Data getData(){return new Data();}

    public static class Data implements Parcelable {
        /**
         * Written to the parcel and printed by toString, but it never affects equals.
         */
        public long refreshTimeMillis;
        // 电量 0-100
        public int battery;
        // 电量条 0-4
        public int batteryBar;
        // 数据更新时间字符串
        public String curdatetime = "";
        // 定位成功时间
        public String datetime = "";
        // 原始纬度
        public int origilat;
        // 原始经度
        public int origilng;
        // 基站类型 定位时为 0 时，定位方式为GPS
        public int positiontype;
        // 1 定位成功 0 定位失败 2 定位中
        public int status;
        /**
         * Compared as text in equals and written among the strings to the parcel.
         */
        public String terminalid = "";
        // 谷歌纬度
        public int googleLat;
        // 谷歌经度
        public int googleLng;
        // 详细地址
        public String address = "";
        // 街道区域
        public String township = "";
        // 百度地图转出的 定位模式： gps / bs /基站方式
        public String mode = "";
        /**
         * Compared with Objects.equals and parceled with writeParcelable, so a null value works on
         * both paths.
         */
        public LatLng latLng;
        // 百度地图算出 定位后精准半径
        public int accuracy;
        public int baidulat;
        public int baidulng;
        public String city = "";
        public String citya = "";
        public int direction;
        public int movetype;
        public int positionmethod;
        public int posupdate;
        public String rank = "";
        public int satellitecount;
        public String speed = "";
        public String indoorAdress = "";


        public Data(){}

        /**
         * Rebuilds a record by reading all 29 fields in exactly the order writeToParcel writes
         * them. Any change to one method must be made in the other at the same position, or every
         * later field reads shifted data.
         */
        public Data(Parcel in) {
            refreshTimeMillis = in.readLong();
            battery = in.readInt();
            batteryBar = in.readInt();
            curdatetime = in.readString();
            datetime = in.readString();
            origilat = in.readInt();
            origilng = in.readInt();
            positiontype = in.readInt();
            status = in.readInt();
            terminalid = in.readString();
            googleLat = in.readInt();
            googleLng = in.readInt();
            address = in.readString();
            township = in.readString();
            mode = in.readString();
            // LatLng is read with its own class loader so the AMap class can be found when
            // unparcelling.
            latLng = in.readParcelable(LatLng.class.getClassLoader());
            accuracy = in.readInt();
            baidulat = in.readInt();
            baidulng = in.readInt();
            city = in.readString();
            citya = in.readString();
            direction = in.readInt();
            movetype = in.readInt();
            positionmethod = in.readInt();
            posupdate = in.readInt();
            rank = in.readString();
            satellitecount = in.readInt();
            speed = in.readString();
            indoorAdress = in.readString();
        }

        /**
         * Required by the Parcelable contract; Android uses it to rebuild single records and
         * arrays.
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
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(refreshTimeMillis);
            dest.writeInt(battery);
            dest.writeInt(batteryBar);
            dest.writeString(curdatetime);
            dest.writeString(datetime);
            dest.writeInt(origilat);
            dest.writeInt(origilng);
            dest.writeInt(positiontype);
            dest.writeInt(status);
            dest.writeString(terminalid);
            dest.writeInt(googleLat);
            dest.writeInt(googleLng);
            dest.writeString(address);
            dest.writeString(township);
            dest.writeString(mode);
            dest.writeParcelable(latLng, flags);
            dest.writeInt(accuracy);
            dest.writeInt(baidulat);
            dest.writeInt(baidulng);
            dest.writeString(city);
            dest.writeString(citya);
            dest.writeInt(direction);
            dest.writeInt(movetype);
            dest.writeInt(positionmethod);
            dest.writeInt(posupdate);
            dest.writeString(rank);
            dest.writeInt(satellitecount);
            dest.writeString(speed);
            dest.writeString(indoorAdress);
        }

        @Override
        public boolean equals(Object o) {
            // A null argument fails the instanceof test, so equals returns false.
            if (o instanceof Data && o != null) {
                Data data = (Data) o;

                // 实时定位数据的时间记录，和设备当前时间，因此实时数据这里存在毫秒误差，所以判断时直接判断年月日时分即可，秒数忽略
                String time1 = curdatetime;
                // The original curdatetime, datetime and refreshTimeMillis are saved so they can
                // be restored after the comparison.
                String time2 = datetime;
                long refreshTimeMillis1 = refreshTimeMillis;
                // Any exception during truncation is swallowed, leaving that field as it was.
                try {
                    // Cuts this record's own time string in place when it is not blank and at
                    // least 12 characters long. Example: a 14-character value ending in 45 becomes
                    // its first 12 characters followed by 00. Shorter or blank values stay
                    // unchanged.
                    if (!BlankCheckUtil.isBlank(time1)&&time1.length()>=12)
                     curdatetime = time1.substring(0,12) + "00";
                } catch (Exception e) {

                }
                try {
                    if (!BlankCheckUtil.isBlank(time2)&&time2.length()>=12)
                        datetime = time2.substring(0,12) + "00";
                } catch (Exception e) {

                }
                try {
                    // Zeroing the field makes the refreshTimeMillis == 0L test below always pass,
                    // so the refresh time never affects the result.
                    refreshTimeMillis = 0L;
                } catch (Exception e) {

                }
                // Compares every field except refreshTimeMillis and township. The other record's
                // time strings go through truncateSeconds, so both sides are cut the same way
                // without changing that record.
                boolean equals = refreshTimeMillis == 0L &&
                        battery == data.battery &&
                        batteryBar == data.batteryBar &&
                        origilat == data.origilat &&
                        origilng == data.origilng &&
                        positiontype == data.positiontype &&
                        status == data.status &&
                        googleLat == data.googleLat &&
                        googleLng == data.googleLng &&
                        accuracy == data.accuracy &&
                        baidulat == data.baidulat &&
                        baidulng == data.baidulng &&
                        direction == data.direction &&
                        movetype == data.movetype &&
                        positionmethod == data.positionmethod &&
                        posupdate == data.posupdate &&
                        satellitecount == data.satellitecount &&
                        Objects.equals(curdatetime, truncateSeconds(data.curdatetime)) &&
                        Objects.equals(datetime, truncateSeconds(data.datetime)) &&
                        Objects.equals(terminalid, data.terminalid) &&
                        Objects.equals(address, data.address) &&
                        Objects.equals(mode, data.mode) &&
                        Objects.equals(latLng, data.latLng) &&
                        Objects.equals(city, data.city) &&
                        Objects.equals(citya, data.citya) &&
                        Objects.equals(rank, data.rank) &&
                        Objects.equals(speed, data.speed) &&
                        Objects.equals(indoorAdress, data.indoorAdress);
                // Puts back the saved values, so this record is unchanged once equals returns.
                curdatetime = time1;
                datetime = time2;
                refreshTimeMillis = refreshTimeMillis1;
                return equals;
            } else {
                return false;
            }
        }

        /**
         * Makes the same cut as equals but returns a new string instead of changing a field. Blank
         * values and values shorter than 12 characters come back unchanged, so "12345" is compared
         * as is.
         */
        private static String truncateSeconds(String time) {
            if (!BlankCheckUtil.isBlank(time) && time.length() >= 12)
                return time.substring(0, 12) + "00";
            return time;
        }

        @Override
        public String toString() {
            // Lists every field except township.
            return "Data{" +
                    "refreshTimeMillis=" + refreshTimeMillis +
                    ", battery=" + battery +
                    ", batteryBar=" + batteryBar +
                    ", curdatetime='" + curdatetime + '\'' +
                    ", datetime='" + datetime + '\'' +
                    ", origilat=" + origilat +
                    ", origilng=" + origilng +
                    ", positiontype=" + positiontype +
                    ", status=" + status +
                    ", terminalid='" + terminalid + '\'' +
                    ", googleLat=" + googleLat +
                    ", googleLng=" + googleLng +
                    ", address='" + address + '\'' +
                    ", mode='" + mode + '\'' +
                    ", latLng=" + latLng +
                    ", accuracy=" + accuracy +
                    ", baidulat=" + baidulat +
                    ", baidulng=" + baidulng +
                    ", city='" + city + '\'' +
                    ", citya='" + citya + '\'' +
                    ", direction=" + direction +
                    ", movetype=" + movetype +
                    ", positionmethod=" + positionmethod +
                    ", posupdate=" + posupdate +
                    ", rank='" + rank + '\'' +
                    ", satellitecount=" + satellitecount +
                    ", speed='" + speed + '\'' +
                    ", indoorAdress='" + indoorAdress + '\'' +
                    '}';
        }
    }
}
