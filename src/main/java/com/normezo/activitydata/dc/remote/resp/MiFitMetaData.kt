package com.normezo.activitydata.dc.remote.resp

import unnamed.rj0

/**
 * Only uid, data_type and deviceSource have defaults; the four nullable String fields must be
 * passed.
 */
data class MiFitMetaData(
    @rj0("uid") val uid: String = "",
    @rj0("data_type") val data_type: Int = 0,
    @rj0("source") val deviceSource: Int = 0,
    @rj0("date_time") val dateTime: String?,
    @rj0("summary") val summary: String?,
    @rj0("data") val data: String?,
    @rj0("data_hr") val data_hr: String?,
)
