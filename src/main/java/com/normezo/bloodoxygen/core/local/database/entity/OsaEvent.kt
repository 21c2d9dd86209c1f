/*
 * Holds one blood-oxygen drop event: its SpO2 and heart-rate series, the size of the drop, device
 * identity and a local date string. When no date is passed, it is derived from utcTimestamp in the
 * time zone named by timeZoneId, and timestamp is read back from that date.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import java.util.TimeZone

data class OsaEvent(
    var userId: String = "",
    /**
     * 数据生成的时间戳
     */
    @SerializedName("timestamp")
    @Expose
    val utcTimestamp: Long = -1L,
    /**
     * 血氧数据
     */
    @Expose
    val spo2: List<Int> = listOf(),
    /**
     * 心率数据
     */
    @Expose
    val hr: List<Int> = listOf(),
    /**
     * 血氧下降量
     */
    @SerializedName("spo2_decrease")
    @Expose
    val spo2Decrease: Int = -1,
    /**
     * 时区ID
     */
    @SerializedName("timezone")
    @Expose
    val timeZoneId: String = TimeZone.getDefault().id,
    /**
     * 设备类型
     */
    @Expose
    val deviceSource: Int = -1,
    /**
     * 设备ID
     */
    @Expose
    val deviceId: String = "",
    /**
     * 设备SN号
     */
    @Expose
    val sn: String = "",
    @Expose
    val version: String = "",
    var date: String = DateFormatter.formatDate(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),
    var uploaded: Boolean = false
) {
    /**
     * Declared outside the constructor, so equals, hashCode and toString ignore it and copy()
     * resets it to empty.
     */
    @Expose
    var appName: String = ""

    /**
     * Recomputed from date on every read rather than taken from utcTimestamp, so it follows later
     * changes to date; having no backing field, Gson never writes it.
     */
    val timestamp: Long get() = DateFormatter.parseTimestamp(date)
}
