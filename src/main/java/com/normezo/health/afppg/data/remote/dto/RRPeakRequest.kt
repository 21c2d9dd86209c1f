/*
 * Pairs an object name with metadata that wraps an RR-peak summary and its generation time.
 */
package com.normezo.health.afppg.data.remote.dto

import androidx.annotation.Keep

@Keep
data class RRPeakRequest(
    val objectName: String = "",
    val metadata: MetaData = MetaData()
) {
    /**
     * When omitted, time and type default to 0 and the summary to its defaults.
     */
    @Keep
    data class MetaData(
        val generatedTime: Long = 0L,
        val value: RRPeakSummary = RRPeakSummary(),
        val type: Int = 0
    )
}
