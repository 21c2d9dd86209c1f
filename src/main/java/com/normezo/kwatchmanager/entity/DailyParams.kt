/*
 * Immutable holder for device and screen values, returned by SDKConfig's dailyParams function.
 */
package com.normezo.kwatchmanager.entity

data class DailyParams(
        val deviceSn: String,
        val deviceSource: String,
        val deviceId: String,
        val appChannel: String,
        val screenHeight: Int,
        val screenWidth: Int
)
