/*
 * Immutable event details plus device identity; every field defaults to zero or an empty string,
 * and only diagnosis accepts null.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

@Keep
data class AtrialFibrillationExtra(
    val eventType: String = "",
    val duration: Int = 0,
    val lowHr: Int = 0,
    val highHr: Int = 0,
    val diagnosis: String? = "",
    val deviceSource: Int = 0,
    val deviceId: String = "",
    val sn: String = "",
    val appName: String = ""
)
