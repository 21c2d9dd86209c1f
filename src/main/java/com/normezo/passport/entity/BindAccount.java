package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One account bound to the login, as listed or returned by a bind call.
 */
public class BindAccount extends Entity {
    @SerializedName("third_type")
    public String thirdType;
    @SerializedName("third_id")
    public String thirdId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public long expiresIn;

    public String getThirdType() {
        return thirdType;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
