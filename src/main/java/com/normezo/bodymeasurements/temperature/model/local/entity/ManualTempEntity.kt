package com.normezo.bodymeasurements.temperature.model.local.entity

data class ManualTempEntity(
    val timestamp: Long,//时间戳
    val temp: Float,//体温值
    val userId: String,
    val appName: String, //应用名称
) {
    /**
     * Outside the constructor, so equality ignores it and copy resets it.
     */
    var syncStatus: Boolean = false
}
