package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class LoginInfo {
    // access, refresh, region and state come from the login redirect; the rest is local.
    @SerializedName("access")
    public String access;
    @SerializedName("refresh")
    public String refresh;
    @SerializedName("region")
    public String region;
    @SerializedName("state")
    public String state;
    @SerializedName("expiration")
    public long expiration;
    @SerializedName("last_update_ttl")
    public long lastUpdateTtl;
    @SerializedName("oauth_id")
    public String oauthId;

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getRefresh() {
        return refresh;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public long getLastUpdateTtl() {
        return lastUpdateTtl;
    }

    public void setLastUpdateTtl(long lastUpdateTtl) {
        this.lastUpdateTtl = lastUpdateTtl;
    }

    public String getOauthId() {
        return oauthId;
    }

    public void setOauthId(String oauthId) {
        this.oauthId = oauthId;
    }
}
