/*
 * Holds one activity record as a type code with integer start and end values.
 */
package com.normezo.outdooractivitytime.model

data class ActivityTime(val type: Int, val start: Int, val end: Int)
