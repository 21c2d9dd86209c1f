package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class Profile extends Entity {
    @SerializedName("phone_number")
    public String phoneNumber;
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("country_state")
    public String countryState;
    @SerializedName("region")
    public String region;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryState() {
        return countryState;
    }

    public void setCountryState(String countryState) {
        this.countryState = countryState;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
