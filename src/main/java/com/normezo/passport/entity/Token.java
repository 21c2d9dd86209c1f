package com.normezo.passport.entity;

import com.normezo.passport.ErrorCode;

import unnamed.NameAlias;

public class Token extends Entity {
    @NameAlias("provider")
    public String provider;
    @NameAlias("access_token")
    public String accessToken;
    @NameAlias("uid")
    public String uid;
    public transient ErrorCode error;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
