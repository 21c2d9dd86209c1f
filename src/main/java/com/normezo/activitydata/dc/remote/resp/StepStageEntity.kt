/*
 * Holds a list of StepStageResp items, each pairing a date with a stage.
 */
package com.normezo.activitydata.dc.remote.resp

data class StepStageEntity(
    val items: List<StepStageResp>
)
