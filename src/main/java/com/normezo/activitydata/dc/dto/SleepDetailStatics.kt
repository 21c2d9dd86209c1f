package com.normezo.activitydata.dc.dto

/**
 * 睡眠详细信息的统计类，包括总时长，深睡时长等信息
 */
data class SleepDetailStatics(
    /**
     * 睡眠评分
     */
    var score: Int = 0,
    /**
     * 睡眠总时长
     */
    var totalDur: Int = 0,

    /**
     * 深睡时间
     */
    var deepDur: Int = 0,

    /**
     * 浅睡时间
     */
    var lightDur: Int = 0,

    /**
     * REM快速眼动时长（快波时长）
     */
    var remDur: Int = 0,

    /**
     * 清醒睡眠时长
     */
    var awakeDur: Int = 0,
    /**
     * 清醒睡眠次数
     */
    var awakeCount: Int = 0,
    /**
     * 睡眠开始时间
     */
    var startTime: Long = 0L,
    /**
     * 睡眠结束时间
     */
    var endTime: Long = 0L
)
