package com.normezo.passport.entity;

import unnamed.NameAlias;

public class Data {
    @NameAlias("country_code")
    public String countryCode;
    @NameAlias("access_token")
    public String accessToken;
    @NameAlias("refresh_token")
    public String refreshToken;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
