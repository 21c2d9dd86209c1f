/*
 * Maps one all-day temperature summary to a row of AllDayTemp and keeps device details next to the
 * readings.
 */
package com.normezo.bodymeasurements.temperature.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AllDayTemp")
data class AllDayTempEntity(
    @PrimaryKey
    val timestamp: Long,              // 数据测量时间戳
    val maxTemp: Float,               // 每日最高温度
    val minTemp: Float,               // 每日最低温度
    val avgTemp: Float,               // 每日平均温度
    val data: String,                 // 每日连续采样点 list
    val originalRawData: String,      // 原始数据
    val userId: String,
    // 设备信息
    val deviceSource: Int,            // 数据来源
    val deviceId: String,             // 设备ID
    val deviceMac: String,            // mac 地址
    val deviceSn: String,             // sn
    val deviceType: Int,
    val appName: String,              // 记录包名
    val firmVersion: String,          // 固件版本
    val phoneSource: String
) {
    /**
     * This field sits outside the constructor, so every new entity starts as false and is stored
     * as 0. The DAO's unsynced query returns the row until the field is set to true.
     */
    var syncStatus = false
}
