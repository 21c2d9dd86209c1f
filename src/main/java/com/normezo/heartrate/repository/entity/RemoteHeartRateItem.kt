/*
 * Describes one remote heart rate record: its type, generated time, device source, time zone,
 * heart rate data as text and device id.
 */
package com.normezo.heartrate.repository.entity

import androidx.annotation.Keep

@Keep
data class RemoteHeartRateItem(
    val type: Int,
    val generatedTime: Long,
    val deviceSource: Int,
    val timeZone: String,
    val heartRateData: String,
    val deviceId: String
)
