package com.normezo.passport.entity;

import unnamed.NameAlias;

public class UserRegion extends Entity {
    @NameAlias("region")
    public String region;
    @NameAlias("country_code")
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
