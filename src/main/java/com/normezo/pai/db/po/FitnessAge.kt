/*
 * Room table holding one fitness age, vo2max value and source string per date, with the date as
 * the key.
 */
package com.normezo.pai.db.po

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.normezo.pai.db.DayDateConverter
import java.util.Date

/**
 * Two rows with the same date collide on the primary key.
 */
@Entity
@TypeConverters(DayDateConverter::class)
data class FitnessAge(
    @PrimaryKey
    val date: Date,
    val age: Float,
    val vo2max: Float,
    val source: String
)
