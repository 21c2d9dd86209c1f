/*
 * Holds one record's SpO2 value, valid duration, per-sample lists and device details. By default,
 * date is formatted from utcTimestamp in timeZoneId, and userId, date and uploaded carry no
 * @Expose.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import java.util.TimeZone

data class OriginOsaProcess(
    var userId: String = "",

    @SerializedName("timestamp")
    @Expose
    val utcTimestamp: Long = -1,
    @Expose val spo2: Int = -1,
    @Expose @SerializedName("validTime") val duration: Int = -1,
    @Expose @SerializedName("timezone") val timeZoneId: String = TimeZone.getDefault().id,
    @Expose val deviceSource: Int = -1,
    @Expose val deviceId: String = "",
    @Expose val sn: String = "",
    @Expose val spo2High: List<Int> = listOf(),
    @Expose val spo2Low: List<Int> = listOf(),
    @Expose val signalQuality: List<Int> = listOf(),
    @Expose val extended: List<Int> = listOf(),

    var date: String = DateFormatter.formatDate(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),
    var uploaded: Boolean = false,
) {
    /**
     * Not a constructor parameter, so it is set after construction and ignored by equals, hashCode
     * and copy.
     */
    @Expose
    var appName: String = ""

    /**
     * Parses date on every access, so reassigning date changes it while utcTimestamp stays fixed.
     */
    val timestamp: Long get() = DateFormatter.parseTimestamp(date)
}
