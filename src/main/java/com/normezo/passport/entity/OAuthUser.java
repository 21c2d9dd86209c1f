package com.normezo.passport.entity;

import unnamed.NameAlias;

public class OAuthUser {
    @NameAlias("user_id")
    public String userId;
    @NameAlias("token")
    public String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
