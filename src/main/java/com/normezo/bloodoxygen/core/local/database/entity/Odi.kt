package com.normezo.bloodoxygen.core.local.database.entity

import androidx.room.Entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.TimeZone

import unnamed.DateFormatter

/**
 * One night's oxygen desaturation result (OD events, ODI and its score), one row per user and
 * date. valid is one of BloodOxygen.OdiValid; score and dispCode are -1 when not given.
 */
@Entity(tableName = "odi", primaryKeys = ["userId", "utcTimestamp"])
data class Odi(
    var userId: String = "",
    @SerializedName("timestamp")
    @Expose
    val utcTimestamp: Long = -1L,
    @SerializedName("odiNum")
    @Expose
    val odTimes: Int = 0,
    @Expose
    val cost: Long = 0,
    @Expose
    val odi: Float = 0f,
    @Expose
    val deviceSource: Int = -1,
    @SerializedName("timezone")
    @Expose
    val timeZoneId: String = TimeZone.getDefault().id,
    @Expose
    val valid: Int = -1,
    @Expose
    val deviceId: String = "",
    @Expose
    val sn: String = "",
    @Expose
    val version: String = "",
    @Expose
    val score: Int = -1,
    @Expose
    val dispCode: Int = -1,
    var date: String = DateFormatter.formatDate(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),
    var uploaded: Boolean = false
)
