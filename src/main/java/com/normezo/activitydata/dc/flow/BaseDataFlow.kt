package com.normezo.activitydata.dc.flow

import com.normezo.activitydata.dc.common.ConstKt
import com.normezo.activitydata.dc.dto.DataType

/**
 * 抽象数据流
 */
abstract class BaseDataFlow {
    val tag: String
        get() = ConstKt.getTag(this)

    /**
     * Suspend function, so it may return a suspension marker before loading finishes.
     */
    abstract suspend fun fetchAllData()

    abstract val type: DataType
}
