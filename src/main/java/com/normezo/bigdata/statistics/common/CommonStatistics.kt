/*
 * Summary statistics typed over CommonDateData entries, with maximum, minimum, average and total
 * fields, each tagged by an action type.
 */
package com.normezo.bigdata.statistics.common

import androidx.annotation.Keep

import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractStatistics

import unnamed.ActionAnnotation

@Keep
data class CommonStatistics(
    @ActionAnnotation(type = ActionType.MAX)
    var maxValue: Int = -1,
    @ActionAnnotation(type = ActionType.MIN)
    var minValue: Int = -1,
    @ActionAnnotation(type = ActionType.AVG)
    var avgValue: Int = -1,
    @ActionAnnotation(type = ActionType.ADD)
    var totalSize: Int = 0
) : AbstractStatistics<CommonDateData>()
