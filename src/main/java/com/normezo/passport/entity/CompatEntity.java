package com.normezo.passport.entity;

import unnamed.NameAlias;

/**
 * A token stored in the older flat form, before it was kept as a LoginToken.
 */
public class CompatEntity {
    @NameAlias("provider")
    public String provider;
    @NameAlias("login_token")
    public String loginToken;
    @NameAlias("app_token")
    public String appToken;
    @NameAlias("user_id")
    public String userId;
    @NameAlias("ttl")
    public long ttl;
    @NameAlias("app_ttl")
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
