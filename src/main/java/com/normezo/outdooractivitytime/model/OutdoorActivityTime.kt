package com.normezo.outdooractivitytime.model

import androidx.room.Entity
import java.util.Date

/**
 * 云端存储的户外运动数据
 */
@Entity(primaryKeys = ["userId", "timestamp"])
data class OutdoorActivityTime(
    val userId: String,// 用户id
    val deviceId: String?,// 设备id
    val deviceSource: Int?,// 设备来源
    val sn: String?,// 设备 sn
    val totalActivitysCount: Int,// 运动总次数
    val activitys: String,// 运动数据
    val lastUpdateTime: Long,// 更新时间
    val timestamp: Long,// 服务器存储的时间, 与 userId 组成主键
) {
    /**
     * Drops deviceId, deviceSource and sn. Date reads timestamp as epoch milliseconds, so logs
     * show a readable date.
     */
    override fun toString(): String =
        "userId=$userId,count=$totalActivitysCount,activity=$activitys,date=${Date(timestamp)}"
}
