/*
 * Contract for uploading earbud data and fetching it by user and date range, with
 * per-implementation detail and summary limits. mainUserId defaults to userId and tag defaults to
 * "detail".
 */
package com.normezo.activitydata.dc.remote.api

import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo
import com.normezo.activitydata.dc.remote.resp.EarbudDataResp

interface IEarbudDataApi {
    val detailLimit: Int
    val summaryLimit: Int

    fun postData(uploadData: EarbudUploadInfo): Boolean

    fun fetchRemoteData(userId: String, mainUserId: String = userId, fromDate: String, toDate: String, tag: String = "detail"): EarbudDataResp

}
