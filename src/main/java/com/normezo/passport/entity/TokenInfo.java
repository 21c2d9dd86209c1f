package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class TokenInfo extends Entity {
    @SerializedName("login_token")
    public String loginToken;
    @SerializedName("app_token")
    public String appToken;
    @SerializedName("ttl")
    public long ttl;
    @SerializedName("app_ttl")
    public long appTtl;
    public long lastUpdateTtl;
    public long lastUpdateAppTtl;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    public long getAppTtl() {
        return appTtl;
    }

    public void setAppTtl(long appTtl) {
        this.appTtl = appTtl;
    }

    public long getLastUpdateTtl() {
        return lastUpdateTtl;
    }

    public void setLastUpdateTtl(long lastUpdateTtl) {
        this.lastUpdateTtl = lastUpdateTtl;
    }

    public long getLastUpdateAppTtl() {
        return lastUpdateAppTtl;
    }

    public void setLastUpdateAppTtl(long lastUpdateAppTtl) {
        this.lastUpdateAppTtl = lastUpdateAppTtl;
    }
}
