/*
 * Holds a user's event items for JSON through Gson, each item with user, type, subtype, timestamp,
 * extra text and a time zone id, plus an optional next item.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.TimeZone

@Keep
data class UserEvents(val items: MutableList<EventItem> = mutableListOf(), val next: EventItem? = null) {
    /**
     * timeZoneId maps to the JSON key timeZone and, when not given, defaults to the device's zone
     * id.
     */
    @Keep
    data class EventItem(
        val userId: String = "",
        val eventType: String = "",
        val subType: String = "",
        val timestamp: Long = 0L,
        val extra: String = "",
        @SerializedName("timeZone")
        val timeZoneId: String = TimeZone.getDefault().id,
        var isNext: Boolean = false,
        var date: String = ""
    )
}
