/*
 * Holds a temperature summary for a user, with maximum, minimum and average values kept as strings
 * and the raw data, plus optional device details.
 */
package com.normezo.bodymeasurements.temperature.model.remote.bean

import unnamed.DayRangeHelper

/**
 * The event labels and the time zone have defaults, and timeZone is recomputed through
 * DayRangeHelper each time a caller omits it.
 */
data class AllDayTempBean(
    val timestamp: Long,
    val maxTemp: String,
    val minTemp: String,
    val avgTemp: String,
    val rawData: String,
    val originalRawData: String? = null,
    val userId: String,
    val deviceSource: Int? = null,
    val deviceId: String? = null,
    val deviceMac: String? = null,
    val sn: String? = null,
    val deviceType: Int? = null,
    val eventType: String = "allDayTemperature",
    val subType: String = "allDayTemperature",
    val appName: String,
    val firmVersion: String? = null,
    val phoneSource: String? = null,
    val timeZone: String = DayRangeHelper.defaultTimeZone()
)
