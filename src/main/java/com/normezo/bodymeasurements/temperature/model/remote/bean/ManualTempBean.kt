/*
 * Holds one temperature reading for a user as a Gson-mapped record, with the reading kept as a
 * String and sent under the JSON key rawValue.
 */
package com.normezo.bodymeasurements.temperature.model.remote.bean

import com.google.gson.annotations.SerializedName

import unnamed.DayRangeHelper

data class ManualTempBean(
    val timestamp: Long,
    @SerializedName("rawValue")
    val temp: String,
    val userId: String,
    val eventType: String = "health_data",
    val subType: String = "temperature",
    val appName: String? = null,
    val timeZone: String = DayRangeHelper.provider.defaultTimeZone()
)
