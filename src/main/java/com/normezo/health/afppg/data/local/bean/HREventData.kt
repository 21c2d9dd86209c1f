/*
 * Room row for the hr_events table, holding one heart-rate event with its type, subtype, duration,
 * high and low rates, diagnosis and reporting device, keyed by userID, timestamp and date
 * together.
 */
package com.normezo.health.afppg.data.local.bean

import androidx.annotation.Keep
import androidx.room.Entity
import java.util.TimeZone

@Keep
@Entity(tableName = HREventData.TABLE_NAME, primaryKeys = ["userID", "timestamp", "date"])
data class HREventData(
    var userID: String = "",
    var eventType: String = "",
    var subType: String = "",
    var timestamp: Long = 0,
    var timeZone: String = TimeZone.getDefault().id,
    var duration: Int = 0,
    var highHR: Int = 0,
    var lowHR: Int = 0,
    var deviceSource: Int = 0,
    var diagnosis: String = "",
    var deviceID: String = "",
    var sn: String = "",
    var fwVer: String = "",
    var synced: Int = 0,
    var date: String = ""
) {
    companion object {
        const val TABLE_NAME = "hr_events"
    }
}
