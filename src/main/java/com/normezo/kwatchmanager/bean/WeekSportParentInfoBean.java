/*
 * Plain data holder pairing a user and export key with a details string and two timestamps.
 */
package com.normezo.kwatchmanager.bean;

public class WeekSportParentInfoBean {

    public String userId = "";

    public String exportKey = "";

    public long exportTime = 0;//导出时间

    public String details = "";

    public long lastUpdatedTime = 0;//最后更新时间
}
