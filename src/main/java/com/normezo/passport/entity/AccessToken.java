package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class AccessToken {
    @SerializedName("token")
    public String token;
    @SerializedName("token_id")
    public String tokenId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }
}
