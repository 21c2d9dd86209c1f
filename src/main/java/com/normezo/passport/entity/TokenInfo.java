package com.normezo.passport.entity;

import unnamed.NameAlias;

public class TokenInfo extends Entity {
    @NameAlias("login_token")
    public String loginToken;
    @NameAlias("app_token")
    public String appToken;
    @NameAlias("ttl")
    public long ttl;
    @NameAlias("app_ttl")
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
