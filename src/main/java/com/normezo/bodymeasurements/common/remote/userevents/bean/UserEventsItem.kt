/*
 * Pairs a list of items with one next value of type T.
 */
package com.normezo.bodymeasurements.common.remote.userevents.bean

data class UserEventsItem<T>(
    val items: List<T>,
    val next: T
)
