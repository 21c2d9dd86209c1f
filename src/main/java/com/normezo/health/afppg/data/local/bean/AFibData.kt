/*
 * Room row for the afib table, with one result code in value plus the device, firmware and sync
 * details. Two rows are the same only when userId, timestamp and date all match. The companion
 * constants list the codes that value and synced take.
 */
package com.normezo.health.afppg.data.local.bean

import androidx.annotation.Keep
import androidx.room.Entity
import java.util.TimeZone

@Keep
@Entity(tableName = "afib", primaryKeys = ["userId", "timestamp", "date"])
data class AFibData(
    var type: String = "",
    var timestamp: Long = 0,
    var deviceSource: Int = 0,
    var value: Int = 0,
    var groupTime: Long = 0,
    var synced: Int = VALUE_UNSYNCED,
    var userId: String = "",
    var sn: String = "",
    var deviceId: String = "",
    var appName: String = "",
    var fwVer: String = "",
    var timeZone: String = TimeZone.getDefault().id,
    var date: String = ""
) {
    /**
     * True whenever userId is empty, whatever the other fields hold, so a row built with all
     * defaults counts as empty.
     */
    val isEmpty
        get() = userId.isEmpty()

    /**
     * Only codes 1, 100 and 101 give true; 0, 2, 3, 8 or any other value give false.
     */
    val isNeedNotifyEvent
        get() = listOf(
            AFIB_ATRIAL_FIBRILLATION,
            AFIB_JHM_HIGH_HR,
            AFIB_JHM_LOW_HR
        ).contains(value)

    companion object {
        const val TABLE_NAME = "afib"

        const val AFIB_INSUFFICIENT_DATA = 0
        const val AFIB_ATRIAL_FIBRILLATION = 1
        const val AFIB_NORMAL = 2
        const val AFIB_BAD_SIGNAL = 3
        const val AFIB_UNABLE_JUDGE = 8
        const val AFIB_JHM_HIGH_HR = 100
        const val AFIB_JHM_LOW_HR = 101

        const val VALUE_UNSYNCED = 0
        const val VALUE_SYNCED = 1
    }
}
