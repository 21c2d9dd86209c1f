/*
 * Declares the suspend network calls for band data: paged fetching over a date range, step-stage
 * fetching, and an upload that reports success for each item.
 */
package com.normezo.activitydata.dc.repo.delegate.interfaces

import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo
import com.normezo.activitydata.dc.remote.resp.StepStageResp

interface IBandHttpDelegate {

    /**
     * By default this fetches the caller's own "detail" records starting at page index 0; the
     * result may be null.
     */
    suspend fun fetchData(
        userId: String,
        targetUserId: String = userId,
        pageIndex: Int = 0,
        startDate: String,
        endDate: String,
        type: String = "detail"
    ): List<DataInput>?

    suspend fun fetchStepStage(
        userId: String,
        startDate: String,
        endDate: String
    ):List<StepStageResp>?

    suspend fun uploadBandData(infos: List<BandDataUploadInfo>): List<Pair<Boolean, BandDataUploadInfo>>
}
