/*
 * Pairs a list of items with one next value of type T.
 */
package com.normezo.bodymeasurements.common.remote.friend.bean

data class FriendDataItem<T>(
    val items: List<T>,
    val next: T
)
