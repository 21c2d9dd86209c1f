/*
 * Declares suspend calls that fetch a user's manual records over a date range and upload them,
 * pairing each uploaded record with its success flag.
 */
package com.normezo.activitydata.dc.repo.delegate.interfaces

import com.normezo.activitydata.dc.remote.resp.ManualRemoteData

interface IManualHttpDelegate {

    suspend fun fetchData(
        userId: String,
        targetUserId: String = userId,
        startDate: String,
        endDate: String
    ): List<ManualRemoteData>?

    suspend fun uploadManualData(
        infos: List<ManualRemoteData>
    ): List<Pair<Boolean, ManualRemoteData>>

}
