package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class UserRegion extends Entity {
    @SerializedName("region")
    public String region;
    @SerializedName("country_code")
    public String countryCode;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
