/*
 * Gson-mapped response holding a list of earbud MetaData entries, each with a date and nullable
 * data, deviceId and summary strings.
 */
package com.normezo.activitydata.dc.remote.resp

data class EarbudDataResp(
    @field:com.google.gson.annotations.SerializedName("items")
    val items: List<MetaData> = emptyList()
) {
    /**
     * Only date is non-null, and it defaults to an empty string.
     */
    data class MetaData(
        @field:com.google.gson.annotations.SerializedName("date")
        var date: String = "",

        @field:com.google.gson.annotations.SerializedName("data")
        var data: String? = null,

        @field:com.google.gson.annotations.SerializedName("deviceId")
        var deviceId: String? = null,

        @field:com.google.gson.annotations.SerializedName("summary")
        var summary: String? = null,
    )

}
