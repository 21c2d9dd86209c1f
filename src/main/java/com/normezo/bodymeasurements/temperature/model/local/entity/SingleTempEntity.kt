/*
 * Room row for SingleTemp, keyed only by timestamp: a body temperature and an environment
 * temperature, plus user, device and app details.
 */
package com.normezo.bodymeasurements.temperature.model.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "SingleTemp")
data class SingleTempEntity(
    @PrimaryKey
    val timestamp: Long,
    val temp: Float,
    val envTemp: Float,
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
     * Not a constructor property, so the data-class equality and copy ignore it.
     */
    var syncStatus: Boolean = false
}
