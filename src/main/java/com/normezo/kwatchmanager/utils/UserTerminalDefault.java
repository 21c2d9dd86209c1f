/*
 * Wraps a BufferedSharedPreferences store named from userterminalid plus "_ut", with getter and
 * setter pairs for the group card icon path and icon id and for whether the single- and group-chat
 * tips show. These values are kept per user-terminal id, apart from the per-user store in
 * UserDefault.
 */
package com.normezo.kwatchmanager.utils;

import com.normezo.kwatchmanager.components.MyApplication;

import unnamed.TextHelpers;

/**
 *  用户终端的本地缓存类
 */

public class UserTerminalDefault {
    /**
     * Stored values are looked up by these exact keys, so renaming one makes previously saved
     * values read back as defaults.
     */
    private final static String ICON = "40101";
    private final static String ICON_GROUP = "40102";
    private final static String ICON_NEW = "40103";
    private final static String SHOW_SINGLE_TIP = "40104";
    private final static String SHOW_GROUP_TIP = "40105";
    private final static String ICON_GROUP_ID = "40106";
    private final BufferedSharedPreferences sp;
    private final String userterminalid;

    public UserTerminalDefault(String userterminalid) {
        this.userterminalid = userterminalid;
        this.sp = BufferedSharedPreferences.getInstance(MyApplication.getInstance(),
                TextHelpers.newStringBuilder(userterminalid).append("_ut").toString());
    }

    public String getUserterminalid() {
        return userterminalid;
    }

    /**
     * 群组名片的图标
     */
    public String getGroupIconPath() {
        // Returns null when no path has been saved; getGroupIconId behaves the same way.
        return sp.getString(ICON_GROUP, null);
    }

    /**
     * 群组名片的图标
     * @param path 路径
     */
    public void setGroupIconPath(String path) {
        sp.saveString(ICON_GROUP, path);
    }

    /**
     * 是否显示单聊提示
     */
    public boolean isShowSingleChatTip() {
        // Defaults to true, so the tip shows until false is stored; the group tip follows the same
        // rule.
        return sp.getBoolean(SHOW_SINGLE_TIP, true);
    }

    /**
     * 是否显示单聊提示
     */
    public void setIsShowSingleChatTip(boolean isShowTip) {
        sp.saveBoolean(SHOW_SINGLE_TIP, isShowTip);
    }

    /**
     * 是否显示群聊提示
     */
    public boolean isShowGroupChatTip() {
        return sp.getBoolean(SHOW_GROUP_TIP, true);
    }

    /**
     * 是否显示群聊提示
     */
    public void setIsShowGroupChatTip(boolean isShowTip) {
        sp.saveBoolean(SHOW_GROUP_TIP, isShowTip);
    }

    /**
     * 群组名片图标对应的id
     */
    public String getGroupIconId() {
        return sp.getString(ICON_GROUP_ID, null);
    }

    /**
     * 群组名片图标对应的id
     * @param groupId 群组id
     */
    public void setGroupIconId(String groupId) {
        sp.saveString(ICON_GROUP_ID, groupId);
    }
}
