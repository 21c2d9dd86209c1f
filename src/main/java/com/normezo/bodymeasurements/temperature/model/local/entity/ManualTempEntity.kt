/*
 * Room row for a ManualTemp reading: a temperature with its user and app, keyed only by timestamp.
 */
package com.normezo.bodymeasurements.temperature.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ManualTemp")
data class ManualTempEntity(
    @PrimaryKey
    val timestamp: Long,//时间戳
    val temp: Float,//体温值
    val userId: String,
    val appName: String, //应用名称
) {
    var syncStatus: Boolean = false
}
