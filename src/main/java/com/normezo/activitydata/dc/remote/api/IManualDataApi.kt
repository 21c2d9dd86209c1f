/*
 * Contract for uploading manual data as ManualRemoteData and fetching it for a user between two
 * days, with mainUserId defaulting to userId.
 */
package com.normezo.activitydata.dc.remote.api

import com.normezo.activitydata.dc.remote.resp.ManualDataResp
import com.normezo.activitydata.dc.remote.resp.ManualRemoteData

interface IManualDataApi {
    fun upload(remoteData: ManualRemoteData): Boolean

    fun fetchData(userId: String, mainUserId: String = userId, startDay: String, endDay: String): ManualDataResp
}
