/*
 * Holds one day's sport summary as strings (date, city, steps, rank) plus an optional history city
 * and time span, and makes it Parcelable so it can travel between Android components.
 */
package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class TodaySportInfo implements Parcelable {
    public String date;
    public String city;
    public String steps;
    public String rank;
    //历史轨迹城市
    public String historyCity;
    //历史轨迹开始到结尾时间
    public String historydate;

    /**
     * Leaves historyCity and historydate null; they are filled later through their setters.
     */
    public TodaySportInfo(String date, String city, String steps, String rank) {
        this.date = date;
        this.city = city;
        this.steps = steps;
        this.rank = rank;
    }

    public String getHistoryCity() {
        return historyCity;
    }

    public String getHistorydate() {
        return historydate;
    }

    public void setHistoryCity(String historyCity) {
        this.historyCity = historyCity;
    }

    public void setHistorydate(String historydate) {
        this.historydate = historydate;
    }

    @Override
    public String toString() {
        return "TodaySportInfo{" +
                "date='" + date + '\'' +
                ", city='" + city + '\'' +
                ", steps='" + steps + '\'' +
                ", rank='" + rank + '\'' +
                ", historyCity='" + historyCity + '\'' +
                ", historydate='" + historydate + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(city);
        dest.writeString(steps);
        dest.writeString(rank);
        dest.writeString(historyCity);
        dest.writeString(historydate);
    }

    /**
     * Must read in the same order as writeToParcel: date, city, steps, rank, history city, history
     * date.
     */
    public TodaySportInfo(Parcel in) {
        date = in.readString();
        city = in.readString();
        steps = in.readString();
        rank = in.readString();
        historyCity = in.readString();
        historydate = in.readString();
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<TodaySportInfo> CREATOR = new Parcelable.Creator<TodaySportInfo>() {
        //实现从source中创建出类的实例的功能
        @Override
        public TodaySportInfo createFromParcel(Parcel source) {
            return new TodaySportInfo(source);
        }

        @Override
        public TodaySportInfo[] newArray(int size) {
            return new TodaySportInfo[size];
        }
    };
}
