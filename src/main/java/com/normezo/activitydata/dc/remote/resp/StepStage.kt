package com.normezo.activitydata.dc.remote.resp

import unnamed.rj0

/**
 * Only index is annotated, with key "ix"; value has no annotation and no default.
 */
data class StepStage(
    @rj0("ix") val index: Int,
    val value: List<Int>
)
