/*
 * Wraps a list of OutdoorActivityTime records under one items field.
 */
package com.normezo.outdooractivitytime.model

data class OutdoorActivityTimeResponse(val items: List<OutdoorActivityTime>) {
}
