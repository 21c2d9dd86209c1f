package com.normezo.bigdata.statistics.core.api;

import androidx.annotation.Keep;

@Keep
public enum BigDataType {

    /**
     * ODI 数据的点击
     */
    ODI,

    /**
     * spo2 页面的点击
     */
    SPO2_CLICK,

    /**
     * spo2 监测完成后的总结
     */
    SPO2,

    /**
     * HR数据上传分析
     */
    HR,


    /**
     * 卡路里的数据上传分析
     */
    CAL
}
