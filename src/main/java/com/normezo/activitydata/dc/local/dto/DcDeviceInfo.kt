package com.normezo.activitydata.dc.local.dto

/**
 * Identifies a device by type, with -1 defaults for unknown source and id.
 */
data class DcDeviceInfo(
    val deviceType: Int,
    val deviceSource: Int = -1,
    val deviceId: String = "-1",
    val sn: String? = null
)
