/*
 * Request payload with a nullable string-to-int result map, defaulted time zone and device source,
 * and optional nested device details.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

@Keep
data class AFResultPostRequest(
    var resultMap: Map<String, Int>? = null,
    var timeZone: Int = 8,
    var deviceSource: Int = 32,
    var extraData: ExtraData? = null,
) {
    @Keep
    data class ExtraData(
        var sn: String?,
        var deviceId: String?,
        var fwVer: String?
    )
}
