package com.normezo.activitydata.dc.remote.resp

/**
 * items defaults to an empty list, so a response built without it is empty rather than null.
 */
data class CommonDataResponse(

    @field:unnamed.NameAlias("items")
    val items: List<MetaData> = emptyList()

) {

    /**
     * Non-null fields default to 0 or an empty string. The four payload strings stay null when
     * absent. deviceSource is an Int, while source is a nullable String.
     */
    data class MetaData(

        @field:unnamed.NameAlias("dataSyncTime")
        var dataSyncTime: Long = 0L,

        @field:unnamed.NameAlias("date")
        var date: String = "",

        @field:unnamed.NameAlias("deviceSource")
        var deviceSource: Int = 0,

        @field:unnamed.NameAlias("deviceType")
        var deviceType: Int = 0,

        @field:unnamed.NameAlias("heartRateData")
        var heartRateData: String? = null,

        @field:unnamed.NameAlias("mergedRawData")
        var mergedRawData: String? = null,

        @field:unnamed.NameAlias("source")
        var source: String? = null,

        @field:unnamed.NameAlias("summary")
        var summary: String? = null,

        @field:unnamed.NameAlias("userId")
        var userId: String = ""

    )

}
