package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class UserInfo {
    @SerializedName("third_id")
    public String thirdId;
    @SerializedName("nick_name")
    public String nickName;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public long expiresIn;
    @SerializedName("regist_info")
    public RegistInfo registInfo;

    /**
     * Where the account was registered.
     */
    public static class RegistInfo {
        @SerializedName("region")
        public String region;
        @SerializedName("country_code")
        public String countryCode;
        @SerializedName("country_state")
        public String countryState;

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

        public String getCountryState() {
            return countryState;
        }

        public void setCountryState(String countryState) {
            this.countryState = countryState;
        }
    }

    public String getThirdId() {
        return thirdId;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public RegistInfo getRegistInfo() {
        return registInfo;
    }

    public void setRegistInfo(RegistInfo registInfo) {
        this.registInfo = registInfo;
    }
}
