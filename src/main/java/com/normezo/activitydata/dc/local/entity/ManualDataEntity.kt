/*
 * Room row for manual data. Its composite key of uid, date and type allows one summary per user,
 * day and type, with a synced flag beside it.
 */
package com.normezo.activitydata.dc.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["uid", "date", "type"])
data class ManualDataEntity(
    @ColumnInfo(name = "uid")
    var uid: String,
    @ColumnInfo(name = "type")
    var type: String,
    @ColumnInfo(name = "date")
    var date: String,
    @ColumnInfo(name = "summary")
    var summary: String,
    @ColumnInfo(name = "synced")
    var synced: Boolean
)
