package com.normezo.passport.entity;

import java.util.List;

/**
 * One third-party sign-in's settings, read from the asset tpac.json under its name.
 */
public class TpaConfig {
    public String thirdName;
    public String appId;
    public List<String> scope;
    public String redirectUrl;
    public boolean keepCookies;
    public int platform;
    public boolean skipConfirm;

    public String getThirdName() {
        return thirdName;
    }

    public String getAppId() {
        return appId;
    }

    public List<String> getScope() {
        return scope;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public boolean isKeepCookies() {
        return keepCookies;
    }

    public int getPlatform() {
        return platform;
    }

    public boolean isSkipConfirm() {
        return skipConfirm;
    }
}
