/*
 * Holds one PAI record as a data class, so equality, copy and toString come from its fields.
 * Nullable fields may be absent; eventType, subType, timeZone, timestamp and userId are required.
 * Only the var fields, such as age and maxHr, can change after construction.
 */
package com.normezo.pai.vo

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class, so its names stay as declared.
 */
@Keep
data class PaiRemoteVo(
    val activityScores: String?,
    var age: Int?,
    val dailyPai: Float?,
    val deviceId: String?,
    var deviceSource: Int?,
    val eventType: String,
    var gender: Int?,
    var highZoneLowerLimit: Int?,
    val highZoneMinutes: Float?,
    val highZonePai: Float?,
    val index: Int?,
    val lowZoneLowerLimit: Int?,
    val lowZoneMinutes: Float?,
    val lowZonePai: Float?,
	var maxHr: Int?,
	val mediumZoneLowerLimit: Int?,
    val mediumZoneMinutes: Float?,
    val mediumZonePai: Float?,
    val nextActivityScores: String? ,
    val restHr: Int?,
    val sn: String?,
    val subType: String,
    val time: Long?,
    val timeZone: Long,
    val timestamp: Long,
    val totalPai: Float?,
    val uploadTimestamp: Long?,
    val userId: String,
    val version: Int?
)
