/*
 * Holds one event's SpO2 and heart-rate sample lists with device and timezone details. Fields
 * marked @Expose map to JSON keys, while userId, date and uploaded lack @Expose and are kept
 * local.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import java.util.TimeZone

data class OriginOsaEvent(
    var userId: String = "",

    @SerializedName("timestamp")
    @Expose
    val utcTimestamp: Long = -1,
    @Expose val spo2: List<Int> = listOf(),
    @Expose val hr: List<Int> = listOf(),
    @Expose @SerializedName("spo2_decrease") val spo2Decrease: Int = -1,
    @Expose @SerializedName("timezone") val timeZoneId: String = TimeZone.getDefault().id,
    @Expose val deviceSource: Int = -1,
    @Expose val deviceId: String = "",
    @Expose val sn: String = "",

    var date: String = DateFormatter.formatDate(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),
    var uploaded: Boolean = false,
) {
    /**
     * Declared in the body, so it is left out of the generated equals, hashCode, copy and
     * toString.
     */
    @Expose
    var appName: String = ""

    /**
     * Parsed from date on each read, not taken from utcTimestamp.
     */
    val timestamp: Long get() = DateFormatter.parseTimestamp(date)
}
