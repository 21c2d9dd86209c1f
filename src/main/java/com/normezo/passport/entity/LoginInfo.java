package com.normezo.passport.entity;

import unnamed.NameAlias;

public class LoginInfo {
    // access, refresh, region and state come from the login redirect; the rest is local.
    @NameAlias("access")
    public String access;
    @NameAlias("refresh")
    public String refresh;
    @NameAlias("region")
    public String region;
    @NameAlias("state")
    public String state;
    @NameAlias("expiration")
    public long expiration;
    @NameAlias("last_update_ttl")
    public long lastUpdateTtl;
    @NameAlias("oauth_id")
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
