/*
 * Band-data reply; code defaults to 0 and data to an empty list.
 */
package com.normezo.activitydata.dc.remote.resp

import com.google.gson.annotations.SerializedName

data class MiFitBandDataResponse(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("data") val data: List<MiFitMetaData> = emptyList()
)
