package com.normezo.activitydata.dc.remote.resp

/**
 * items defaults to an empty list when not supplied.
 */
data class EarbudDataResp(
    @field:unnamed.NameAlias("items")
    val items: List<MetaData> = emptyList()
) {
    /**
     * Only date is non-null and defaults to an empty string. data, deviceId and summary may be
     * null.
     */
    data class MetaData(
        @field:unnamed.NameAlias("date")
        var date: String = "",

        @field:unnamed.NameAlias("data")
        var data: String? = null,

        @field:unnamed.NameAlias("deviceId")
        var deviceId: String? = null,

        @field:unnamed.NameAlias("summary")
        var summary: String? = null,
    )

}
