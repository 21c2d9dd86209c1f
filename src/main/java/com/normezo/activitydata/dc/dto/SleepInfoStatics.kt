package com.normezo.activitydata.dc.dto

/**
 * 每日睡眠信息（包含主睡眠和小睡）
 */
data class SleepInfoStatics(
    /**
     * 日期字符串
     */
    val date: String,
    /**
     * 主睡眠信息
     */
    var mainSleepDetail: SleepDetailStatics? = null,
    /**
     * 小睡信息
     */
    var napSleepDetail: SleepDetailStatics? = null
)
