package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class Result extends Entity {
    @SerializedName("provider")
    public String provider;
    public AccessToken accessToken;
    @SerializedName("uid")
    public String uid;
    @SerializedName("domain")
    public Domain domain;

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public void setAccessToken2(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }
}
