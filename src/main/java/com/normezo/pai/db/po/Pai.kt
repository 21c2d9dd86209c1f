/*
 * Room entity keeping one row per date of integer counters, two optional strings and heart-rate
 * settings, with every non-key field defaulted.
 */
package com.normezo.pai.db.po

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.normezo.pai.db.DayDateConverter
import java.util.Date

/**
 * The defaults let a row be built from only a date, and the Date key is stored through
 * DayDateConverter.
 */
@Entity
@TypeConverters(DayDateConverter::class)
data class Pai(
    @PrimaryKey
    val date: Date,
    val lp: Int = 0,
    val mp: Int = 0,
    val hp: Int = 0,

    val lm: Int = 0,
    val mm: Int = 0,
    val hm: Int = 0,

    val dp: Int = 0,
    val tp: Int = 0,

    val `as`: String? = null,
    val nas: String? = null,
    val maxHr: Int = 0,
    val rhr: Int = 0,
    val gender: Int = 0,
    val hrLowLimit: Int = 0,
    val hrMediumLimit: Int = 0,
    val hrHighLimit: Int = 0
)
