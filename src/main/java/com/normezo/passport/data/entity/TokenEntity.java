/*
 * Plain holder that Gson fills from the authorization response body in AccountRestApiImpl and that
 * TokenEntityDataMapper copies into a TokenInfo. Its accessors only read and write the public
 * fields, which callers can also set directly.
 */
package com.normezo.passport.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * JSON body of the authorization response. Each SerializedName gives the wire key for its field.
 */
public class TokenEntity {
    @SerializedName("app_token")
    public String appToken;
    @SerializedName("app_ttl")
    public long appTtl;
    /**
     * These two carry no SerializedName, so unlike the fields around them they have no snake_case wire
     * key. They stay 0 unless set.
     */
    public long lastUpdateAppTtl;
    public long lastUpdateTtl;
    @SerializedName("login_token")
    public String loginToken;
    @SerializedName("region")
    public String region;
    @SerializedName("ttl")
    public long ttl;
    @SerializedName("user_id")
    public String userId;

    /**
     * Explicit no-argument constructor. Every field starts as null or 0 until Gson or a setter
     * fills it.
     */
    public TokenEntity() {
    }

    public String getAppToken() {
        return appToken;
    }

    public long getAppTtl() {
        return appTtl;
    }

    /**
     * TokenEntityDataMapper does not copy either lastUpdate value, so these timestamps never reach
     * TokenInfo through that mapper.
     */
    public long getLastUpdateAppTtl() {
        return lastUpdateAppTtl;
    }

    public long getLastUpdateTtl() {
        return lastUpdateTtl;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getRegion() {
        return region;
    }

    public long getTtl() {
        return ttl;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setAppTtl(long appTtl) {
        this.appTtl = appTtl;
    }

    public void setLastUpdateAppTtl(long lastUpdateAppTtl) {
        this.lastUpdateAppTtl = lastUpdateAppTtl;
    }

    public void setLastUpdateTtl(long lastUpdateTtl) {
        this.lastUpdateTtl = lastUpdateTtl;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
