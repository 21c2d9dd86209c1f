/*
 * One stage entry pairing a date string with its stage string.
 */
package com.normezo.activitydata.dc.remote.resp

data class StepStageResp(
    val date: String,
    val stage: String
)
