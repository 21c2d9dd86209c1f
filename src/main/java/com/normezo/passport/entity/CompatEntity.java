package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A token stored in the older flat form, before it was kept as a LoginToken.
 */
public class CompatEntity {
    @SerializedName("provider")
    public String provider;
    @SerializedName("login_token")
    public String loginToken;
    @SerializedName("app_token")
    public String appToken;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("ttl")
    public long ttl;
    @SerializedName("app_ttl")
    public long appTtl;

    public LoginToken buildLoginToken() {
        TokenInfo tokenInfo = new TokenInfo();
        tokenInfo.setLoginToken(loginToken);
        tokenInfo.setAppToken(appToken);
        tokenInfo.setUserId(userId);
        tokenInfo.setTtl(ttl);
        tokenInfo.setAppTtl(appTtl);
        LoginToken token = new LoginToken();
        token.setProvider(provider);
        token.setTokenInfo(tokenInfo);
        return token;
    }
}
