package com.normezo.passport.entity;

import unnamed.NameAlias;

/**
 * One account bound to the login, as listed or returned by a bind call.
 */
public class BindAccount extends Entity {
    @NameAlias("third_type")
    public String thirdType;
    @NameAlias("third_id")
    public String thirdId;
    @NameAlias("access_token")
    public String accessToken;
    @NameAlias("refresh_token")
    public String refreshToken;
    @NameAlias("expires_in")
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
