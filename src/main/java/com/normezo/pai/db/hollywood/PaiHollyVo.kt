/*
 * Holds one user's event record, with device identity and activity zone limits and times, as a
 * Room table row that kotlinx.serialization can also encode.
 */
package com.normezo.pai.db.hollywood

import androidx.room.Entity
import kotlinx.serialization.Serializable

/**
 * The key is userId plus timestamp, so two records for the same user at the same timestamp collide
 * even if their event types differ.
 */
@Entity(primaryKeys = ["userId", "timestamp"])
@Serializable
data class PaiHollyVo(
    var userId: String,
    var eventType: String, // 事件类型EventType
    var subType: String,
    var timestamp: Long,
    var deviceId: String = "",
    var deviceSource: Int,
    var sn: String, // 设备SN
    var mediumZoneLowerLimit: Int = 0,
    var highZoneLowerLimit: Int = 0,
    var dailyActivitysTime: Int = 0,
    var lowZoneLowerLimit: Int? = null,
    var lowActivityTime: Int? = null,
    var midHighActivityTime: Int? = null
) {
    /**
     * Lists every constructor field in declaration order, and the three nullable fields print as
     * null when unset.
     */
    override fun toString(): String {
        return "PaiHollyVo(userId='$userId', eventType='$eventType', subType='$subType', timestamp=$timestamp, " +
                "deviceId='$deviceId', deviceSource=$deviceSource, sn='$sn', " +
                "mediumZoneLowerLimit=$mediumZoneLowerLimit, highZoneLowerLimit=$highZoneLowerLimit, " +
                "dailyActivitysTime=$dailyActivitysTime, lowZoneLowerLimit=$lowZoneLowerLimit, " +
                "lowActivityTime=$lowActivityTime, midHighActivityTime=$midHighActivityTime)"
    }
}
