/*
 * Room table row holding one user's step totals for a date and step type, with distance, calories,
 * walking and running figures, plus optional stage and active text.
 */
package com.normezo.activitydata.dc.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.normezo.activitydata.dc.dto.DataType

/**
 * Keyed on uid, date and type, so each user keeps one step row per day and type.
 */
@Entity(primaryKeys = ["uid", "date", "type"])
data class StepDataEntity(
    @ColumnInfo(name = "uid")
    val userId: String,
    @ColumnInfo(name = "date")
    val date: String,

    /**
     * 运动步数类型
     */
    @ColumnInfo(name = "type")
    val type: DataType,

    @ColumnInfo(name = "ttl")
    val totalSteps: Int,

    @ColumnInfo(name = "dis")
    val distance: Int,

    @ColumnInfo(name = "cal")
    val cal: Int,

    @ColumnInfo(name = "walk_time")
    val walkTime: Int,

    @ColumnInfo(name = "run_time")
    val runTime: Int,

    @ColumnInfo(name = "run_dis")
    val runDistance: Int,

    @ColumnInfo(name = "run_cal")
    val runCal: Int,

    @ColumnInfo(name = "stage")
    val stage: String?,
    @ColumnInfo(name = "active")
    val active: String?
)
