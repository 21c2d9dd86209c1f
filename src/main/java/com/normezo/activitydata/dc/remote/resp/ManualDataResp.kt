/*
 * Reply carrying a status code, a message and ManualRemoteData records.
 */
package com.normezo.activitydata.dc.remote.resp

data class ManualDataResp(
    val code: Int,
    val message: String,
    val data: List<ManualRemoteData>,
)
