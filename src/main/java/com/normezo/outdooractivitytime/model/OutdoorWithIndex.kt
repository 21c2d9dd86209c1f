/*
 * Pairs an integer value and a Long time with their TimeIndex position.
 */
package com.normezo.outdooractivitytime.model

data class OutdoorWithIndex(val index: TimeIndex, val value: Int, val time: Long)
