package com.normezo.kwatchmanager.entities;

/**
 * Field names match the JSON keys in the sample; iconUrl is absent from the sample.
 */
public class UserVipPowerContent {
    /*"adverType":1,
     *"vipInfoTitle": "双倍续航",
     *"vipInfodesc": "续航时间延长到2天",
     *"vipInfobtnDesc": "领取大礼包"
     */
    public int adverType;

    public String iconUrl;

    public String vipInfoTitle;

    public String vipInfodesc;

    public String vipInfobtnDesc;
}
