/*
 * Carries one user's activity record for a date, with an optional summary, device details and a
 * sync flag.
 */
package com.normezo.activitydata.dc.dto

data class DataInput constructor(
    val uid: String = "",
    val date: String = "",
    var summary: HmSummary?= null,
    val dataSyncTime: Long? = null,
    val source: String? = null,
    val deviceSource: Int = 0,
    val deviceType: Int = 0,
    val sn: String? = null,
    val deviceId: String? = null,
    var synced: Boolean = false
) {
    /**
     * These are declared in the body, so the data class's equals, hashCode, copy and toString
     * ignore both byte arrays.
     */
    var data: ByteArray? = null
    var hrData: ByteArray? = null
}
