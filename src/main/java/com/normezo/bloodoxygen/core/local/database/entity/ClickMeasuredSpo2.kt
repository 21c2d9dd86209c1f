/*
 * Describes one spot-check blood oxygen reading, stored in click_spo2 and serialized by Gson for
 * the fields marked Expose. The date defaults from utcTimestamp in the reading's own time zone,
 * and timestamp is derived back from that date text.
 */
package com.normezo.bloodoxygen.core.local.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.TimeZone

import unnamed.DateFormatter

/**
 * The key column timestamp holds utcTimestamp, so one user cannot have two readings at the same
 * millisecond, and the IGNORE inserts drop the second one.
 */
@Entity(tableName = "click_spo2", primaryKeys = ["userId", "timestamp"])
/**
 * 测量血氧实体
 *  [timestamp] 根据date计算
 */
data class ClickMeasuredSpo2(
    var userId: String = "",

    @Expose
    @SerializedName("timestamp")
    @ColumnInfo(name = "timestamp")
    val utcTimestamp: Long = -1,   //血氧时间戳（UTC毫秒） ,即血氧是在今天的【什么时候】测量

    @Expose
    val spo2: Int = -1,   //血氧值：0-100

    @Expose
    val deviceSource: Int = -1, //设备源

    @Expose
    val deviceId: String = "", //设备id

    @Expose
    val sn: String = "", //设备sn码

    @Expose
    val spo2History: List<Int> = listOf(), //（String类型转化为int[]类型）测量血氧时的采样脉率，采样血氧等

    @Expose
    @SerializedName("timezone")
    val timeZoneId: String = TimeZone.getDefault().id,                                    // 采集手环时区

    var date: String = DateFormatter.format(
        utcTimestamp, TimeZone.getTimeZone(timeZoneId)),       // 日期，为时区下utcTimestamp对应的日期

    var uploaded: Boolean = false,                                                        //是否已经上传
) {
    @Ignore
    @Expose
    var appName: String = "" //血氧在调用时，传入情况（必传），使用：WATCH_MANAGER、HEARTRATE等

    /**
     * Parsed from date on every access, so it follows date rather than utcTimestamp and changes if
     * date is reassigned.
     */
    val timestamp: Long
        get() = DateFormatter.parseTimestamp(date)
}
