/*
 * Describes one entry of a settings list: a display type, a click-action type, title, content and
 * description text, an icon resource id, a red-dot flag, a switch state and the Terminal it
 * concerns. Each of the four constructors fills a different subset of these fields and leaves the
 * rest at Java defaults (null, 0 or false), so which fields hold meaningful values depends on
 * which constructor built the entry.
 */
package com.normezo.kwatchmanager.bean;

import com.normezo.kwatchmanager.entities.Terminal;

public class SettingInfo {
    public Terminal terminal; //用于手表状态获取
    public int showType; //展示类型
    public int itemType; //点击事件类型
    public String settingTitle; //设置项的Title
    public String settingContent; //设置项的内容
    public String settingDesc; //设置项的描述文字
    public boolean showRedPoint; //是否展示小红点

    public int settingIcon; //图标资源id

    /**
     * No constructor sets this, so every entry starts as false until setIsOpen or setOpen is
     * called.
     */
    public boolean isOpen; //设置是开关形式时，当前的状态


    public boolean isOpen() {
        return isOpen;
    }

    /**
     * setIsOpen and setOpen write the same field and have the same effect.
     */
    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Icon variant: settingTitle and settingDesc stay null, and showRedPoint stays false.
     */
    public SettingInfo(Terminal terminal, int showType, int itemType, String settingContent, int settingIcon) {
        this.terminal = terminal;
        this.showType = showType;
        this.itemType = itemType;
        this.settingContent = settingContent;
        this.settingIcon = settingIcon;

    }

    /**
     * Description variant: settingIcon stays 0, settingTitle stays null and showRedPoint stays
     * false.
     */
    public SettingInfo(Terminal terminal, int showType, int itemType, String settingContent, String settingDesc) {
        this.terminal = terminal;
        this.showType = showType;
        this.itemType = itemType;
        this.settingContent = settingContent;
        this.settingDesc = settingDesc;

    }

    /**
     * The only constructor that sets settingTitle, and there is no setter for it; terminal,
     * content and description stay null, while itemType and settingIcon stay 0.
     */
    public SettingInfo(int showType, String settingTitle) {
        this.showType = showType;
        this.settingTitle = settingTitle;
    }

    /**
     * Same fields as the description variant, plus the red-dot flag.
     */
    public SettingInfo(Terminal terminal, int showType, int itemType, String settingContent, String settingDesc, boolean showRedPoint) {
        this.terminal = terminal;
        this.showType = showType;
        this.itemType = itemType;
        this.settingContent = settingContent;
        this.settingDesc = settingDesc;
        this.showRedPoint = showRedPoint;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void setSettingDesc(String settingDesc) {
        this.settingDesc = settingDesc;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    @Override
    public String toString() {
        // terminal is printed through its own toString, or as null when the entry was built
        // without one.
        return "SettingInfo{" +
                "terminal=" + terminal +
                ", showType=" + showType +
                ", itemType=" + itemType +
                ", settingTitle='" + settingTitle + '\'' +
                ", settingContent='" + settingContent + '\'' +
                ", settingDesc='" + settingDesc + '\'' +
                ", showRedPoint=" + showRedPoint +
                ", settingIcon=" + settingIcon +
                ", isOpen=" + isOpen +
                '}';
    }
}
