package com.normezo.passport.entity;

import com.normezo.passport.ErrorCode;

import com.google.gson.annotations.SerializedName;

public class Token extends Entity {
    @SerializedName("provider")
    public String provider;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("uid")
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
