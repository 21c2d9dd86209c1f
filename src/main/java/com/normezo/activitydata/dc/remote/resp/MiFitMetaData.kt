/*
 * One band record with identifiers and nullable string payloads (dateTime, summary, data, data_hr)
 * that callers must null-check.
 */
package com.normezo.activitydata.dc.remote.resp

import com.google.gson.annotations.SerializedName

data class MiFitMetaData(
    @SerializedName("uid") val uid: String = "",
    @SerializedName("data_type") val data_type: Int = 0,
    @SerializedName("source") val deviceSource: Int = 0,
    @SerializedName("date_time") val dateTime: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("data") val data: String?,
    @SerializedName("data_hr") val data_hr: String?,
)
