/*
 * Carries one event record for Gson; @Expose fields use the JSON key from @SerializedName or their
 * own name, while unmarked fields are left out whenever Gson filters on @Expose.
 */
package com.normezo.bloodoxygen.core.remote.api.event

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import unnamed.DateFormatter
import java.util.TimeZone

/**
 * The date default is formatted once, at construction, from utcTimestamp in timeZoneId, so later
 * changes to either field leave date unchanged.
 */
data class EventItem(
    @Expose
    var eventType: String = "",
    @Expose
    var subType: String = "",
    @Expose
    var userId: String = "",
   @Expose @SerializedName("timestamp")
    var utcTimestamp: Long = 0,
   @Expose
    var extra: String? = null,

   @Expose@SerializedName("timezone")
    var timeZoneId: String = TimeZone.getDefault().id,

    var isNext: Boolean = false,

    var date: String = DateFormatter.format(utcTimestamp, TimeZone.getTimeZone(timeZoneId)),

    @SerializedName("odiNum")
    var odTimes: Int = 0,

    var cost: Long = 0,

    var odi: Float = 0f,

    var deviceSource: Int = 0,

    var valid: Int = -1,

    var deviceId: String = "",

    var sn: String = "",

    var appName: String = "",

    var version: String = "",

    var score: Int = -1,

    var dispCode: Int = -1
)
