/*
 * One indexed stage; Gson reads index from the JSON key ix.
 */
package com.normezo.activitydata.dc.remote.resp

import com.google.gson.annotations.SerializedName

data class StepStage(
    @SerializedName("ix") val index: Int,
    val value: List<Int>
)
