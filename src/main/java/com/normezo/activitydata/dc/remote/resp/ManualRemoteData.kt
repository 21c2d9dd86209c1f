/*
 * One manual record; Gson fills date from the JSON key date_time.
 */
package com.normezo.activitydata.dc.remote.resp

import com.google.gson.annotations.SerializedName

data class ManualRemoteData(
    val uid: String,
    @SerializedName("date_time")
    val date: String,
    val type: String,
    val summary: String,
)
