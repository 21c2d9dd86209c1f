/*
 * Room row for EightySecondsTemp, keyed only by timestamp: a temperature with its raw data and
 * wear duration, plus user, device and app details.
 */
package com.normezo.bodymeasurements.temperature.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "EightySecondsTemp")
data class EightySecondsTempEntity(
    @PrimaryKey
    val timestamp: Long,//时间戳
    val flag: Int,
    val wearDuration: Int,//佩戴时长
    val temp: Float,//体温值
    val rawData: String, //原始温度数据
    val userId: String,
    val deviceSource: Int,
    val deviceId: String,
    val deviceMac: String,
    val deviceSn: String,
    val deviceType: Int,
    val appName: String, //应用名称
    val firmVersion: String,
    val phoneSource: String,
) {
    /**
     * Declared outside the constructor, so the data-class equals, hashCode, copy and toString
     * ignore it; every new instance starts false.
     */
    var syncStatus: Boolean = false
}
