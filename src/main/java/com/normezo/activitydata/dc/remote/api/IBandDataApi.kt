/*
 * Contract for uploading and fetching band data, with detailLimit and summaryLimit fixed by each
 * implementation (40 and 365 in BandDataApiImpl).
 */
package com.normezo.activitydata.dc.remote.api

import com.normezo.activitydata.dc.remote.dto.BandDataUploadInfo
import com.normezo.activitydata.dc.remote.resp.CommonDataResponse
import com.normezo.activitydata.dc.remote.resp.StepStageResp

interface IBandDataApi {
    val detailLimit: Int

    val summaryLimit: Int
    fun postData(uploadData: BandDataUploadInfo): Boolean

    /**
     * Callers may omit mainUserId, which then equals userId, maxCount, which defaults to 0, and
     * queryType, which defaults to "detail".
     */
    fun fetchRemoteData(userId: String,
                        mainUserId: String = userId,
                        maxCount: Int = 0,
                        startDay: String,
                        endDay: String,
                        queryType: String = "detail"): CommonDataResponse

    /**
     * Returns an empty list unless an implementation overrides it.
     */
    fun fetchStepStage(userId: String,
                       startDay: String,
                       endDay: String): List<StepStageResp> {
        return emptyList()
    }
}
