/*
 * Room table row for one user's sleep data on one date and type, holding an optional sleep
 * summary, whether main or nap sleep exists, and selection, source and processed flags.
 */
package com.normezo.activitydata.dc.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.normezo.activitydata.dc.dto.DataType
import com.normezo.activitydata.dc.dto.HmSummary

/**
 * The composite key of uid, date and type allows one row per user, day and type, so a second
 * insert with the same three values collides with the stored row.
 */
@Entity(primaryKeys = ["uid", "date", "type"])
data class SleepDataEntity(

    @ColumnInfo(name = "uid")
    val userId: String,

    /**
     * 运动记录绑定的日期
     */
    @ColumnInfo(name = "date")
    val date: String,

    /**
     * 运动记录类型
     */
    @ColumnInfo(name = "type")
    val type: DataType,

    /**
     * 摘要数据
     */
    @ColumnInfo(name = "summary")
    val summary: HmSummary.Sleep?,

    @ColumnInfo(name = "has_main")
    val hasMainSleep: Boolean,

    @ColumnInfo(name = "has_nap")
    val hasNapSleep: Boolean,

    /**
     * 是否为选中的记录
     */
    @ColumnInfo(name = "selected")
    val selected:Boolean,

    /**
     * 来源
     */
    @ColumnInfo(name = "source")
    val source: Int,

    /**
     * 数据是否已经处理
     */
    @ColumnInfo(name = "processed")
    val processed: Boolean
)
