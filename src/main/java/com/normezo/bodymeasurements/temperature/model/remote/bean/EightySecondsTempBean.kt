/*
 * Holds one temperature reading with its flag, wear duration and raw data, tagged with the user,
 * the app, optional device fields and the time zone.
 */
package com.normezo.bodymeasurements.temperature.model.remote.bean

import java.util.TimeZone

import com.google.gson.annotations.SerializedName

/**
 * Gson writes and reads wearDuration under the JSON key "wearTime" and temp under
 * "lastTempCalculateVal". An omitted timeZone takes the JVM default zone ID at construction.
 */
data class EightySecondsTempBean(
    val timestamp: Long,
    val flag: Int,
    @SerializedName("wearTime")
    val wearDuration: Int,
    @SerializedName("lastTempCalculateVal")
    val temp: Float,
    val rawData: String,
    val userId: String,
    val deviceSource: Int? = null,
    val deviceId: String? = null,
    val deviceMac: String? = null,
    val deviceSn: String? = null,
    val deviceType: Int? = null,
    val eventType: String = "eightySecondsTemperature",
    val subType: String = "eightySecondsTemperature",
    val appName: String,
    val firmVersion: String? = null,
    val phoneSource: String? = null,
    val timeZone: String = TimeZone.getDefault().id
)
