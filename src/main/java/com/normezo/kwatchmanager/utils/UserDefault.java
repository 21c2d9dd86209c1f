/*
 * Stores per-user settings and session values, such as login fields, tokens, video-call data,
 * sign-in JSON, badge and notification flags, and the current terminal id, in a
 * BufferedSharedPreferences store named from the user id plus "_u". Almost every property is a
 * getter and setter pair over one constant key: getters return a fixed default when nothing is
 * stored, and setters call the matching save method. getUserid is the exception and reads the
 * constructor argument. Only setCurrentTerminalId does more than store: it posts an EventBus event
 * when the id changes.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.base.Event;
import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.BlankCheckUtil;
import de.greenrobot.event.EventBus;
import unnamed.TextHelpers;

public class UserDefault {
    /**
     * Values are looked up by exactly these strings, so each key must stay distinct and unchanged;
     * a renamed key reads back as its default.
     */
    private final static String TERMINAL_LIST = "20101";
    private final static String API_NAME = "20104";
    private final static String LOGIN_NAME = "20105";
    private final static String LOGIN_PASSWORD = "20106";
    private final static String LOGIN_AREA = "20107";
    private final static String DISPLAY_NAME = "20103";
    private final static String VIDEO_ID = "20108";
    private final static String AUTH_TYPE = "20109";
    private final static String USER_INFO = "20110";
    private final static String NOTIFICATION = "20111";
    private final static String IS_BIND_PHONE_ACCOUNT = "20112";
    private final static String ICON_URL = "20113";
    private final static String PHONE_LOGIN_NICK_NAME = "20124";
    private final static String SIGN_INFO = "20129";
    private final static String NOTIFICATION_SETTING_INFO = "20132";
    private final static String SIGN_CHECKED_INFO = "20133";
    private final static String ONLY_USERID = "20134";
    private final static String TOGGLE_STATE = "20135";
    private final static String CARDAD_CLICK_INFO = "20136";
    private final static String IF_NEW_EQUIPMENTNO = "20137";
    private final static String WX_OPENID = "20138";
    private final static String USER_TOKEN = "20139";
    private final static String EIOT_TOKEN = "20140";
    private final static String PHONE_NUMBER = "20141";
    private final static String VIDEO_APP_KEY = "20142";
    private final static String VIDEO_APP_TOKEN = "20143";
    private final static String VIDEO_TIME = "20144";
    private final static String CURRENT_TERMINAL_ID = "20145";

    /**
     * Opened once in the constructor for this user; every accessor reads and writes through it.
     */
    private final BufferedSharedPreferences sp;
    /**
     * Names the store and is returned as is by getUserid.
     */
    private final String userid;

    public UserDefault(String userid) {
        this.userid = userid;
        this.sp = BufferedSharedPreferences.getInstance(MyApplication.getInstance(), TextHelpers.newStringBuilder(userid).append("_u").toString());
    }

    /**
     * Missing values come back as null here. The string getters of this class default to either
     * null or "", so callers must check for the one that applies to each key.
     */
    public String getDisplayUsername() {
        return sp.getString(DISPLAY_NAME, null);
    }


    public void setDisplayUsername(String value) {
        sp.saveString(DISPLAY_NAME, value);
    }

    public String getApiUsername() {
        return sp.getString(API_NAME, null);
    }

    public void setApiUsername(String value) {
        sp.saveString(API_NAME, value);
    }

    public String getLoginUsername() {
        return sp.getString(LOGIN_NAME, null);
    }

    public void setLoginUsername(String value) {
        sp.saveString(LOGIN_NAME, value);
    }

    public String getLoginPassword() {
        return sp.getString(LOGIN_PASSWORD, null);
    }

    public void setLoginPassword(String value) {
        sp.saveString(LOGIN_PASSWORD, value);
    }

    public String getLoginCountry() {
        return sp.getString(LOGIN_AREA, null);
    }

    public void setLoginCountry(String value) {
        sp.saveString(LOGIN_AREA, value);
    }

    public String getVedioUserid() {
        return sp.getString(VIDEO_ID, null);
    }

    public void setVideoUserid(String userid) {
        sp.saveString(VIDEO_ID, userid);
    }

    public String getVedioAppKey() {
        return sp.getString(VIDEO_APP_KEY, null);
    }

    public void setVideoAppKey(String videoAppKey) {
        sp.saveString(VIDEO_APP_KEY, videoAppKey);
    }

    public String getVideoAppToken(){
        return sp.getString(VIDEO_APP_TOKEN, null);
    }

    public void setVideoAppToken(String token) {
        sp.saveString(VIDEO_APP_TOKEN, token);
    }

    public String getVideoTime(){
        return sp.getString(VIDEO_TIME, null);
    }

    public void setVideoTime(String videoTime) {
        sp.saveString(VIDEO_TIME, videoTime);
    }

    /**
     * Int properties default to 0 when nothing is stored, here and in getNotication,
     * getToggleState and getIfNewEquipmentno.
     */
    public int getAuthType() {
        return sp.getInt(AUTH_TYPE, 0);
    }

    public void setAuthType(int type) {
        sp.saveInt(AUTH_TYPE, type);
    }


    /**
     * Defaults to "" instead of null, unlike the name and credential getters above.
     */
    public String getTerminals() {
        //获取当前的手表列表
        return sp.getString(TERMINAL_LIST, "");
    }

    public void setTerminals(String value) {
        //保存当前的手表列表到本地
        sp.saveString(TERMINAL_LIST, value);
    }

    public String getUserInfo() {
        return sp.getString(USER_INFO, null);
    }

    /**
     * 保存当前的用户信息
     */
    public void setuserInfo(String value) {
        sp.saveString(USER_INFO, value);
    }

    /**
     * 获取当前用户的唯一标示
     */
    public String getUserid() {
        // Read from the constructor argument, not from preferences.
        return userid;
    }

    /**
     * 获取通知的值
     */
    public int getNotication() {
        return sp.getInt(NOTIFICATION, 0);
    }

    /**
     *  保存通知的值
     */
    public void setNotication(int notication) {
        sp.saveInt(NOTIFICATION, notication);
    }

    /**
     *   判断是否绑定手机号
     */
    public boolean isBindPhoneAccount() {
        // Reads false until setIsBindPhoneAccount stores a value.
        return sp.getBoolean(IS_BIND_PHONE_ACCOUNT, false);
    }

    /**
     *   保存判断是否绑定手机号
     */
    public void setIsBindPhoneAccount(boolean sign) {
        sp.saveBoolean(IS_BIND_PHONE_ACCOUNT, sign);
    }

    /**
     *  获取头像url
     */
    public String getIconUrl() {
        return sp.getString(ICON_URL, null);
    }

    /**
     *  保存头像url
     */
    public void setIconUrl(String url) {
        sp.saveString(ICON_URL, url);
    }

    /**
     *  手机验证码登录中昵称
     */
    public String getPhoneLoginNickName() {
        return sp.getString(PHONE_LOGIN_NICK_NAME, null);
    }

    /**
     *  保存手机验证码登录中的昵称
     */
    public void setPhoneLoginNickName(String nickName) {
        sp.saveString(PHONE_LOGIN_NICK_NAME, nickName);
    }

    /**
     *  获取签到信息
     */
    public String getSignInfo() {
        return sp.getString(SIGN_INFO, null);
    }

    /**
     *  保存签到信息
     */
    public void setSignInfo(String signInfoJson) {
        sp.saveString(SIGN_INFO, signInfoJson);
    }

    /**
     *  获取通知开关的配置数据
     */
    public String getNotificationSettingInfo() {
        return sp.getString(NOTIFICATION_SETTING_INFO, null);
    }

    /**
     *   保存通知开关的配置数据
     */
    public void setNotificationSettingInfo(String n) {
        sp.saveString(NOTIFICATION_SETTING_INFO, n);
    }

    /**
     *  获取签到选中信息
     */
    public String getSignCheckedInfo() {
        return sp.getString(SIGN_CHECKED_INFO, null);
    }

    /**
     *   保存签到选中信息
     */
    public void setSignCheckedInfo(String signCheckedInfo){
        sp.saveString(SIGN_CHECKED_INFO, signCheckedInfo);
    }

    /**
     *   手表通知角标只显示通知
     */
    public String getOnlyUserid(){
        // Defaults to "", as do getCardAdClickInfo, getWXOpenID, getAppToken, getPhoneNumber,
        // getEiotToken and getCurrentTerminalId.
        return sp.getString(ONLY_USERID, "");
    }

    /**
     *   手表通知角标只显示通知
     */
    public void setOnlyUserid(String userid){
        sp.saveString(ONLY_USERID, userid);
    }

    /**
     *   角标显示开关
     */
    public int getToggleState() {
        return sp.getInt(TOGGLE_STATE, 0);
    }

    /**
     *   角标显示开关
     */
    public void setToggleState(int toggleState) {
        sp.saveInt(TOGGLE_STATE, toggleState);
    }

    /**
     *  获取广告卡点击信息
     */
    public String getCardAdClickInfo() {
        return sp.getString(CARDAD_CLICK_INFO, "");
    }

    /**
     *  保存广告卡点击信息
     */
    public void setCardAdClickInfo(String cardAdClickInfo) {
        sp.saveString(CARDAD_CLICK_INFO, cardAdClickInfo);
    }

    public int getIfNewEquipmentno() {
        return sp.getInt(IF_NEW_EQUIPMENTNO, 0);
    }

    public void setIfNewEquipmentno(int ifNewEquipmentno) {
        sp.saveInt(IF_NEW_EQUIPMENTNO, ifNewEquipmentno);
    }

    /**
     * 微信openID
     */
    public String getWXOpenID() {
        return sp.getString(WX_OPENID, "");
    }

    /**
     * 保存微信openID
     */
    public void setWXOpenID(String wxOpenID) {
        sp.saveString(WX_OPENID, wxOpenID);
    }

    /**
     * 用户令牌
     */
    public String getAppToken() {
        return sp.getString(USER_TOKEN, "");
    }

    /**
     * 保存用户令牌
     */
    public void setAppToken(String token) {
        sp.saveString(USER_TOKEN, token);
    }

    /**
     * 用户电话号码
     */
    public String getPhoneNumber() {
        return sp.getString(PHONE_NUMBER, "");
    }

    /**
     * 缓存电话号码
     */
    public void setPhoneNumber(String phoneNumber) {
        sp.saveString(PHONE_NUMBER, phoneNumber);
    }

    /**
     * eiot对接所需要的令牌
     */
    public String getEiotToken() {
        return sp.getString(EIOT_TOKEN, "");
    }

    public void setEiotToken(String token) {
        sp.saveString(EIOT_TOKEN, token);
    }

    /**
     *  当前的终端id
     */
    public String getCurrentTerminalId() {
        return sp.getString(CURRENT_TERMINAL_ID, "");
    }

    /**
     * 缓存当前的终端id
     */
    public void setCurrentTerminalId(String currentTerminalId) {
        // Skips both the write and the event only when a non-empty stored id equals the new one.
        // For example, stored "A" and new "A" returns early, while stored "A" and new "B" saves
        // "B" and then posts. With nothing stored, even an empty new id is saved and posted.
        // Saving first means handlers calling getCurrentTerminalId already see the new id.
        String currentID = getCurrentTerminalId();
        if (!BlankCheckUtil.isEmpty(currentID) && currentID.equals(currentTerminalId)) {
            return;
        }
        //先保存
        sp.saveString(CURRENT_TERMINAL_ID, currentTerminalId);

        //再通知更新终端网络状态
        EventBus.getDefault().post(Event.UPDATE_TERMINAL_NETWORK_STATU);

    }
}
