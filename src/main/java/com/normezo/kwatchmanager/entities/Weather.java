/*
 * Weather record for a terminal: refresh time, city name and a list of daily forecasts, plus
 * terminal id, city-and-district and sport text. Equality covers all six fields. The Parcel form
 * carries the refresh time, city name, forecast list and terminal id.
 */
package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class Weather implements Parcelable {
    public long refreshTimeMillis;
    public String cityName;
    public List<HFForecastWeather> daily_forecast;
    public String terminalid;
    public String cityAndDistrict;
    public String sportInfo;

    public Weather() {
    }

    public Weather(Parcel pc) {
        refreshTimeMillis = pc.readLong();
        cityName = pc.readString();
        daily_forecast = pc.createTypedArrayList(HFForecastWeather.CREATOR);
        terminalid = pc.readString();
    }

    /**
     * Equal only when all six fields match; the list and strings are compared with Objects.equals,
     * so a null matches only a null.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Weather) || obj == null) return false;
        Weather other = (Weather) obj;
        return refreshTimeMillis == other.refreshTimeMillis
                && Objects.equals(cityName, other.cityName)
                && Objects.equals(daily_forecast, other.daily_forecast)
                && Objects.equals(terminalid, other.terminalid)
                && Objects.equals(cityAndDistrict, other.cityAndDistrict)
                && Objects.equals(sportInfo, other.sportInfo)
                ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(refreshTimeMillis, cityName, daily_forecast, terminalid, cityAndDistrict, sportInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(refreshTimeMillis);
        dest.writeString(cityName);
        dest.writeTypedList(daily_forecast);
        dest.writeString(terminalid);
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel in) {
            return new Weather(in);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
