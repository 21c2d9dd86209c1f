package com.normezo.passport.entity;

import unnamed.NameAlias;

public class TpaConfig {
    @NameAlias("third_name")
    public String thirdName;
    @NameAlias("app_id")
    public String appId;
    @NameAlias("scope")
    public String scope;
    @NameAlias("redirect_url")
    public String redirectUrl;
    @NameAlias("keep_cookies")
    public boolean keepCookies;
    @NameAlias("platform")
    public String platform;
    @NameAlias("skip_confirm")
    public boolean skipConfirm;

    public String getThirdName() {
        return thirdName;
    }

    public void setThirdName(String thirdName) {
        this.thirdName = thirdName;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public boolean isKeepCookies() {
        return keepCookies;
    }

    public void setKeepCookies(boolean keepCookies) {
        this.keepCookies = keepCookies;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public boolean isSkipConfirm() {
        return skipConfirm;
    }

    public void setSkipConfirm(boolean skipConfirm) {
        this.skipConfirm = skipConfirm;
    }
}
