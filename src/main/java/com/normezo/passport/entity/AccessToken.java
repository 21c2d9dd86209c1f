package com.normezo.passport.entity;

import unnamed.NameAlias;

public class AccessToken {
    @NameAlias("token")
    public String token;
    @NameAlias("token_id")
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
