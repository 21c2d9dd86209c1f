/*
 * Holds one abnormal ECG event, with duration, start and end times, result text and device source.
 * Each field defaults to zero or an empty string.
 */
package com.normezo.heartrate.model

import androidx.annotation.Keep

/**
 * 心电异常实体类
 *
 */
@Keep
data class AbnormalHeartBeatEntity(
    val duration: Int = 0,
    val eventTime: Long = 0L,
    val endTime: Long = 0L,
    val ecgAbnormalResults: String = "",
    val deviceSource: Int = 0
) {
    /**
     * Prints every field by name, in the form name=value.
     */
    override fun toString(): String {
        return "AbnormalHeartBeatEntity(duration=$duration, eventTime=$eventTime, " +
                "endTime=$endTime, ecgAbnormalResults=$ecgAbnormalResults, " +
                "deviceSource=$deviceSource)"
    }
}
