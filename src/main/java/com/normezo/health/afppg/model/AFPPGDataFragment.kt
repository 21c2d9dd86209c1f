package com.normezo.health.afppg.model

import androidx.annotation.Keep
import java.util.Calendar

/**
 * 数据
 * @param timestamp 时间戳
 * @param data 数据片段
 */
@Keep
data class AFPPGDataFragment(val timestamp: Calendar, val data: List<Byte>, val type: Int)
