/*
 * Holds one per-date record of a maximum and a minimum integer, each field tagged with the
 * matching MAX or MIN action type.
 */
package com.normezo.bigdata.statistics.common

import androidx.annotation.Keep

import com.normezo.bigdata.statistics.core.annotation.ActionType
import com.normezo.bigdata.statistics.core.entity.AbstractDateData

import unnamed.ActionAnnotation

@Keep
data class CommonDateData(
    @ActionAnnotation(type = ActionType.MAX)
    var max: Int,
    @ActionAnnotation(type = ActionType.MIN)
    var min: Int
) : AbstractDateData()
