/*
 * Pairs a list of event items with one optional extra item, null by default.
 */
package com.normezo.bloodoxygen.core.remote.api.event

class EventEntity(
    val items: ArrayList<EventItem>,
    val next: EventItem? = null
)
