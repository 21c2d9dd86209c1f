package com.normezo.passport.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LoginToken extends Entity {
    @SerializedName("provider")
    public String provider;
    @SerializedName("token_info")
    public TokenInfo tokenInfo;
    @SerializedName("thirdparty_info")
    public UserInfo userInfo;
    @SerializedName("regist_info")
    public UserInfo.RegistInfo registInfo;
    @SerializedName("domains")
    public List<HttpDNS> domains;
    @SerializedName("domain")
    public Domain domain;
    @SerializedName("data")
    public Data data;

    /**
     * Logged in while a login token is held.
     */
    public boolean isLogin() {
        return tokenInfo != null && tokenInfo.getLoginToken() != null && !tokenInfo.getLoginToken().isEmpty();
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public TokenInfo getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(TokenInfo tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfo.RegistInfo getRegistInfo() {
        return registInfo;
    }

    public void setRegistInfo(UserInfo.RegistInfo registInfo) {
        this.registInfo = registInfo;
    }

    public List<HttpDNS> getDomains() {
        return domains;
    }

    public void setDomains(List<HttpDNS> domains) {
        this.domains = domains;
    }

    public Domain getDomain() {
        return domain;
    }

    public void setDomain(Domain domain) {
        this.domain = domain;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
