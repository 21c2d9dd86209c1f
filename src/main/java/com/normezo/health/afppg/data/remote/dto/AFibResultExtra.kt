/*
 * Immutable device and app identification whose every field has a default, so it can be built with
 * no arguments.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

@Keep
data class AFibResultExtra(
    val sn: String = "",
    val deviceId: String = "",
    val appName: String = DEFAULT_APP_NAME,
    val deviceSource: Int = DEFAULT_DEVICE_SOURCE
) {
    companion object {
        const val DEFAULT_DEVICE_SOURCE = -1
        const val DEFAULT_APP_NAME = "com.normezo.shushan"
    }
}
