/*
 * Wraps a list of event items, each holding its extra payload as a plain string.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep
import java.util.TimeZone

@Keep
data class HealthEvents(
    val items: List<EventItem> = mutableListOf()
) {

    @Keep
    data class EventItem(
        val userId: String = "",
        val eventType: String = "",
        val subType: String = "",
        val timestamp: Long = 0L,
        val extra: String = "",
        val timeZone: String = TimeZone.getDefault().id
    )
}
