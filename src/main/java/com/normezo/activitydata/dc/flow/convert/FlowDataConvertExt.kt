package com.normezo.activitydata.dc.flow.convert

import com.normezo.activitydata.dc.dto.DataInput
import com.normezo.activitydata.dc.local.entity.BandDataEntity
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity

fun Array<out DataInput>.toBandDataEntity(): List<BandDataEntity> = FlowDataConvertKt.toBandDataEntity(this)

fun Array<out DataInput>.toEarbudDataEntity(): List<EarbudDataEntity> = FlowDataConvertKt.toEarbudDataEntity(this)
