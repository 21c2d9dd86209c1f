/*
 * Locates an entry by a time type and a position.
 */
package com.normezo.outdooractivitytime.model

data class TimeIndex(val timeType: Int, val pos: Int) {
    /**
     * Null gives false; otherwise both fields must match.
     */
    fun isEqual(index: TimeIndex?) = index != null && timeType == index.timeType && pos == index.pos
}
