package com.normezo.passport.entity;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("app_name")
    public String appId;
    @SerializedName("package_name")
    public String packageName;
    @SerializedName("version_name")
    public String versionName;
    @SerializedName("version_code")
    public int versionCode;

    /**
     * The "source" parameter: package, version name and version code.
     */
    public String buildParams() {
        return packageName + ":" + versionName + ":" + versionCode;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
