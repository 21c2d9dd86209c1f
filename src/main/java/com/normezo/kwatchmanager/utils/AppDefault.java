/*
 * Keeps app-wide settings and flags in a preferences store opened under the name "app_config".
 * Each setting has a private string key and a typed getter and setter, and each getter supplies
 * its own default when the key was never saved. cleanGlideCache and cleanAppCacheData use stored
 * version numbers as one-shot markers: the first call while the stored number differs records the
 * new number and returns true, and later calls return false. The generic get, getBoolean and set
 * take any key in the same store, so their keys share a namespace with the constants here.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.components.MyApplication;

public class AppDefault {
    /**
     * Keys are short numeric strings that must stay distinct and unchanged, because values already
     * saved under a key can no longer be read if its string changes.
     */
    private final static String GUIDE_PIC_VERSION = "10001";
    private final static String USER_ID = "10002";
    private final static String USER_KEY = "10003";
    private final static String PUSH_CLIENT_ID = "10101";
    private final static String IS_SHOW_AD = "10102";
    private final static String APP_VERSION = "10103";
    private final static String MAP_UISETTINGS = "10104";
    private final static String WX_USER_HEAD_URL = "10105";
    private final static String WX_USER_NICK_NAME = "10106";
    private final static String APP_VERSION_PRIMARY = "10107";
    private final static String IS_SHOW_WELFARE = "10108";
    private final static String WANG_YI_SDK_AUTH = "10109";
    private final static String FLOAT_WIN_DOW_SHOW = "10110";
    private final static String FLOAT_WIN_DOW_NUM = "10111";
    private final static String LOGIN_POSITION = "10112";
    private final static String SHI_PING_TONG_HUA_TEXT = "10113";
    private final static String CHECK_TRACK_INFO = "10114";
    private final static String GLIDE_CLEAN_VER = "10115";
    private final static String CACHE_CLEAN_VER = "10116";

    private final static String ACCESSKEY_ID = "10117";
    private final static String BUCKET_NAME = "10118";
    private final static String ENDPOINT = "10119";
    private final static String OSS_STATE = "10120";
    //隐私协议同意状态
    private final static String PRIVACY_POLICY = "10121";
    private final static String ACCOUNT_SECURITY = "10122";
    private final static String INTENT_PERMISSION = "10123";
    private final static String REGISTER_GETUI = "10124";

    /**
     * Every accessor below reads or writes through this one store.
     */
    private final BufferedSharedPreferences sp;

    public AppDefault() {
        // Each AppDefault instance opens the store by the same name, so values written through one
        // instance are read by any other under the same keys. MyApplication.getInstance() must
        // already return the application when this constructor runs.
        this.sp = BufferedSharedPreferences.getInstance(MyApplication.getInstance(), "app_config");
    }

    public int getGuidePicVersion() {
        return sp.getInt(GUIDE_PIC_VERSION,0);
    }

    public void setGuidePicVersion(int version) {
        sp.saveInt(GUIDE_PIC_VERSION,version);
    }

    /**
     * Returns null for an absent key, while getUserid and getUserkey fall back to an empty string
     * instead.
     */
    public String get(String key) {
        return sp.getString(key, null);
    }

    public boolean getBoolean(String tag) {
        return sp.getBoolean(tag, false);
    }

    public void set(String key, String value) {
        sp.saveString(key, value);
    }

    /**
     * An empty string, not null, means no user id has been saved, so callers can use string
     * methods on the result directly.
     */
    public String getUserid() {
        return sp.getString(USER_ID, "");
    }

    public void setUserid(String userid) {
        sp.saveString(USER_ID, userid);
    }

    public String getUserkey() {
        return sp.getString(USER_KEY, "");
    }

    public void setUserkey(String userkey) {
        sp.saveString(USER_KEY, userkey);
    }

    /**
     * Null means no push client id has been stored yet.
     */
    public String getPushClientId() {
        return sp.getString(PUSH_CLIENT_ID, null);
    }

    public void setPushClientId(String clientId) {
        sp.saveString(PUSH_CLIENT_ID, clientId);
    }

    public boolean isShowAD() {
        return sp.getBoolean(IS_SHOW_AD, false);
    }

    public void setIsShowAd(boolean showAd) {
        sp.saveBoolean(IS_SHOW_AD, showAd);
    }

    public void setNewAppVersion(String version) {
        sp.saveString(APP_VERSION, version);
    }

    public String getNewAppVersion() {
        return sp.getString(APP_VERSION, null);
    }

    public void setMapUISettings(int version) {
        sp.saveInt(MAP_UISETTINGS, version);
    }

    public int getMapUISettings() {
        return sp.getInt(MAP_UISETTINGS, 0);
    }

    public void setWXUserHeadUrl(String version) {
        sp.saveString(WX_USER_HEAD_URL, version);
    }

    public String getWXUserHeadUrl() {
        return sp.getString(WX_USER_HEAD_URL, null);
    }

    public void setWXNickName(String version) {
        sp.saveString(WX_USER_NICK_NAME, version);
    }

    public String getWXNickName() {
        return sp.getString(WX_USER_NICK_NAME, null);
    }

    public void setNewAppVersionPrimary(boolean version) {
        sp.saveBoolean(APP_VERSION_PRIMARY, version);
    }

    public boolean getNewAppVersionPrimary() {
        return sp.getBoolean(APP_VERSION_PRIMARY, false);
    }

    public void setIsShowWelfare(boolean show) {
        sp.saveBoolean(IS_SHOW_WELFARE, show);
    }

    public boolean isShowWelfare() {
        return sp.getBoolean(IS_SHOW_WELFARE, false);
    }

    public void setWangYiSDK_AUTH(String version) {
        sp.saveString(WANG_YI_SDK_AUTH, version);
    }

    public String getWangYiSDK_AUTH() {
        return sp.getString(WANG_YI_SDK_AUTH, null);
    }

    public void setFloatWinDowShow(boolean show) {
        sp.saveBoolean(FLOAT_WIN_DOW_SHOW, show);
    }

    /**
     * Defaults to true, so the floating window counts as shown until false is saved explicitly.
     */
    public boolean isFloatWinDowShow() {
        return sp.getBoolean(FLOAT_WIN_DOW_SHOW, true);
    }

    public void setFloatWinDowNum(int num) {
        sp.saveInt(FLOAT_WIN_DOW_NUM, num);
    }

    public int getFloatWinDowNum() {
        return sp.getInt(FLOAT_WIN_DOW_NUM, 0);
    }

    public int getLoginPosition() {
        return sp.getInt(LOGIN_POSITION, 0);
    }

    public void setLoginPosition(int position) {
        sp.saveInt(LOGIN_POSITION, position);
    }

    public String getShiPingTongHuaText() {
        return sp.getString(SHI_PING_TONG_HUA_TEXT, null);
    }

    public void setShiPingTongHuaText(String text) {
        sp.saveString(SHI_PING_TONG_HUA_TEXT, text);
    }

    public String getChecktrackinfo() {
        return sp.getString(CHECK_TRACK_INFO, null);
    }

    public void setChecktrackinfo(String info) {
        sp.saveString(CHECK_TRACK_INFO, info);
    }

    /**
     * A result of -1 means no marker was ever written. Because -1 differs from 2, cleanGlideCache
     * returns true on a fresh install.
     */
    public int getGlideVersion() {
        return sp.getInt(GLIDE_CLEAN_VER, -1);
    }

    public void setGlideVersion(int version) {
        sp.saveInt(GLIDE_CLEAN_VER, version);
    }

    /**
     * Example: a stored value of -1 fails the check, so 2 is saved and true is returned. The next
     * call reads 2 and returns false. Raising the constant to 3 would make it return true once
     * more on every install that still holds 2.
     */
    public boolean cleanGlideCache() {
        if (getGlideVersion() != 2) {
            setGlideVersion(2);
            return true;
        }
        return false;
    }

    public int getCacheVersion() {
        return sp.getInt(CACHE_CLEAN_VER, -1);
    }

    public void setCacheVersion(int version) {
        sp.saveInt(CACHE_CLEAN_VER, version);
    }

    /**
     * Same one-shot pattern with marker 1. A fresh install reads -1, saves 1 and returns true
     * once.
     */
    public boolean cleanAppCacheData() {
        if (getCacheVersion() != 1) {
            setCacheVersion(1);
            return true;
        }
        return false;
    }

    /**
     * The three OSS getters return an empty string, not null, when setOssConfig has never run.
     */
    public String getOssAccessKeyId() {
        return sp.getString(ACCESSKEY_ID, "");
    }

    public String getOssBucketName() {
        return sp.getString(BUCKET_NAME, "");
    }

    public String getOssEndpoint() {
        return sp.getString(ENDPOINT, "");
    }

    /**
     * The three values are saved by separate calls in this order.
     */
    public void setOssConfig(String accessKeyId, String bucketName, String endpoint) {
        sp.saveString(ACCESSKEY_ID, accessKeyId);
        sp.saveString(BUCKET_NAME, bucketName);
        sp.saveString(ENDPOINT, endpoint);
    }

    public boolean getOssState() {
        return sp.getBoolean(OSS_STATE, false);
    }

    public void setOssState(boolean state) {
        sp.saveBoolean(OSS_STATE, state);
    }

    /**
     * Consent counts as not given until true is saved, because isPrivacyPolicy defaults to false.
     */
    public void setPrivacyPolicy(boolean state) {
        sp.saveBoolean(PRIVACY_POLICY, state);
    }

    public boolean isPrivacyPolicy() {
        return sp.getBoolean(PRIVACY_POLICY,false);
    }

    public void setAccountSecurity(boolean state) {
        sp.saveBoolean(ACCOUNT_SECURITY, state);
    }

    /**
     * Defaults to true, unlike most boolean flags here, which default to false.
     */
    public boolean isAccountSecurity() {
        return sp.getBoolean(ACCOUNT_SECURITY, true);
    }

    public void setIntentPermission(boolean state) {
        sp.saveBoolean(INTENT_PERMISSION, state);
    }

    public boolean isIntentPermission() {
        return sp.getBoolean(INTENT_PERMISSION, false);
    }

    /**
     * Stored as an int with default 0, so 0 means no value has been recorded.
     */
    public int getRegisterGetui() {
        return sp.getInt(REGISTER_GETUI, 0);
    }

    public void setRegisterGetui(int register) {
        sp.saveInt(REGISTER_GETUI, register);
    }
}
