package com.normezo.kwatchmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One day of the weather service's forecast, as kept in a {@link Weather}; nothing of it is read
 * yet, so nothing of it is kept.
 */
public class HFForecastWeather implements Parcelable {
    public static final Creator<HFForecastWeather> CREATOR = new Creator<HFForecastWeather>() {
        @Override
        public HFForecastWeather createFromParcel(Parcel in) {
            return new HFForecastWeather();
        }

        @Override
        public HFForecastWeather[] newArray(int size) {
            return new HFForecastWeather[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
