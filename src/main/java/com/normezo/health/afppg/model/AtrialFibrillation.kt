package com.normezo.health.afppg.model

import androidx.annotation.Keep

/**
 * 房颤检测结果
 */
@Keep
data class AtrialFibrillation(
    val duration: Int = 0,
    val eventTime: Long = 0,
    val endTime: Long = 0,
    val ecgAbnormalResults: String = "",
    val deviceSource: Int = 0)
