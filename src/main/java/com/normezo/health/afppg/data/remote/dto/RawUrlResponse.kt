/*
 * Pairs an object name with a put URI, both plain strings.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

@Keep
data class RawUrlResponse(
    val objectName: String = "",
    val putURI: String = ""
)
