/*
 * Gson-mapped response model: a top-level items list whose elements are mutable MetaData records,
 * with JSON keys fixed by SerializedName annotations.
 */
package com.normezo.activitydata.dc.remote.resp

data class CommonDataResponse(

    @field:com.google.gson.annotations.SerializedName("items")
    val items: List<MetaData> = emptyList()

) {

    /**
     * Ids, dates and numbers default to empty or zero, while the payload strings heartRateData,
     * mergedRawData, source and summary default to null.
     */
    data class MetaData(

        @field:com.google.gson.annotations.SerializedName("dataSyncTime")
        var dataSyncTime: Long = 0L,

        @field:com.google.gson.annotations.SerializedName("date")
        var date: String = "",

        @field:com.google.gson.annotations.SerializedName("deviceSource")
        var deviceSource: Int = 0,

        @field:com.google.gson.annotations.SerializedName("deviceType")
        var deviceType: Int = 0,

        @field:com.google.gson.annotations.SerializedName("heartRateData")
        var heartRateData: String? = null,

        @field:com.google.gson.annotations.SerializedName("mergedRawData")
        var mergedRawData: String? = null,

        @field:com.google.gson.annotations.SerializedName("source")
        var source: String? = null,

        @field:com.google.gson.annotations.SerializedName("summary")
        var summary: String? = null,

        @field:com.google.gson.annotations.SerializedName("userId")
        var userId: String = ""

    )

}
