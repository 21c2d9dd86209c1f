/*
 * Holds extra heart-health readings and device details; it is only data, with no behaviour.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

/**
 * Every Int field defaults to -1 when it is not supplied.
 */
@Keep
data class HeartHealthExtra(
    val duration: Int = -1,
    val highHr: Int = -1,
    val lowHr: Int = -1,
    val diagnosis: String = "",
    val deviceSource: Int = -1,
    val appName: String = "",
    val sn: String = "",
    val deviceId: String = "",
)
