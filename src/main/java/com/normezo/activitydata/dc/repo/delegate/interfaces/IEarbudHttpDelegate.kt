package com.normezo.activitydata.dc.repo.delegate.interfaces

import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.remote.dto.EarbudUploadInfo

/**
 * The earbud fetch takes no page index and may return null. The upload pairs each info with a
 * Boolean.
 */
interface IEarbudHttpDelegate {

    /**
     * @param userId String,要拉取谁的数据
     * @param targetUserId String, 哪个拉取数据
     * @param startDate String, 开始日期
     * @param endDate String, 结束日期
     * @param type String, 拉取的数据类型
     */
    suspend fun fetchEarbudData(
        userId: String, targetUserId: String = userId, startDate: String, endDate: String, type: String = "detail"
    ): List<DataInput>?

    suspend fun uploadEarbudData(infos: List<EarbudUploadInfo>): List<Pair<Boolean, EarbudUploadInfo>>
}
