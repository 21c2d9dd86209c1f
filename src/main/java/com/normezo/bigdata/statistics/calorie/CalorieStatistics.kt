package com.normezo.bigdata.statistics.calorie

import androidx.annotation.Keep
import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics
import unnamed.ActionAnnotation

/**
 * @Description: 多天的卡路里数据汇总
 */
@Keep
data class CalorieStatistics(
    //卡路里总值
    @field:ActionAnnotation(type = ActionType.ADD)
    var totalValue: Int = 0,

    //平均值
    @field:ActionAnnotation(type = ActionType.AVG)
    var avgValue: Int = -1,

    @field:ActionAnnotation(type = ActionType.ADD)
    var totalSize: Int = 0,
) : AbstractStatistics<CalorieDateData>()
