/*
 * Holds one SpO2 measurement with its duration, high- and low-frequency SpO2 series, signal
 * quality and extended values, plus device identity and a local date string. When no date is
 * passed, it is utcTimestamp formatted in the zone named by timeZoneId, so a record built without
 * a timestamp formats -1.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import java.util.TimeZone

data class OsaProcess(
    var userId: String = "",
    /**
     * 数据生成的时间戳
     */
    @SerializedName("timestamp")
    @Expose
    val utcTimestamp: Long = -1L,
    /**
     * 血氧值
     */
    @Expose
    val spo2: Int = -1,
    /**
     * 测量时长
     */
    @SerializedName("validTime")
    @Expose
    val duration: Int = -1,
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
    /**
     * 高频血氧
     */
    @Expose
    val spo2High: List<Int> = listOf(),
    /**
     * 低频血氧
     */
    @Expose
    val spo2Low: List<Int> = listOf(),
    /**
     * 信号质量
     */
    @Expose
    val signalQuality: List<Int> = listOf(),
    /**
     * 扩展字段
     */
    @Expose
    val extended: List<Int> = listOf(),
    @Expose
    val version: String = "",
    var date: String = DateFormatter.formatDate(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),
    var uploaded: Boolean = false
) {
    /**
     * Outside the constructor, so copy() resets it to empty and equals ignores it.
     */
    @Expose
    var appName: String = ""

    /**
     * Parsed from date on each read, so it can differ from utcTimestamp.
     */
    val timestamp: Long get() = DateFormatter.parseTimestamp(date)
}
