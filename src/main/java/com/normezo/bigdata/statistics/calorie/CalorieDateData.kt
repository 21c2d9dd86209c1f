package com.normezo.bigdata.statistics.calorie

import androidx.annotation.Keep
import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractDateData
import unnamed.ActionAnnotation

/**
 * @Description: 一天的卡路里数据
 */
@Keep
data class CalorieDateData(
    //卡路里总值
    @field:ActionAnnotation(type = ActionType.ADD)
    var totalValue: Int,
) : AbstractDateData()
