/*
 * Public-field record of string values plus an int status and a boolean isSelected flag, with no
 * behavior.
 */
package com.normezo.kwatchmanager.bean;

public class DialPictureInfo {
    public String imgurl;
    public String isuse;
    public String name;
    public String onlyUserid;
    public int status;
    public String terminalid;
    public String watchdialid;
    public boolean isSelected;

}
