package com.normezo.activitydata.dc.remote.resp

import unnamed.rj0

/**
 * Both fields have defaults, so a no-argument instance has code 0 and empty data.
 */
data class MiFitBandDataResponse(
    @rj0("code") val code: Int = 0,
    @rj0("data") val data: List<MiFitMetaData> = emptyList()
)
