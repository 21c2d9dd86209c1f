/*
 * Holds one temperature reading for a user as a Gson-mapped record, with an optional ambient value
 * and device details; both temperatures are Strings sent under tempCalculateVal and
 * envCalculateVal.
 */
package com.normezo.bodymeasurements.temperature.model.remote.bean

import java.util.TimeZone

import com.google.gson.annotations.SerializedName

/**
 * When no timeZone is passed, it takes the JVM default zone ID at the moment the instance is
 * built.
 */
data class SingleTempBean(
    val timestamp: Long,
    @SerializedName("tempCalculateVal")
    val temp: String,
    @SerializedName("envCalculateVal")
    val envTemp: String? = null,
    val userId: String,
    val deviceSource: Int? = null,
    val deviceId: String? = null,
    val deviceMac: String? = null,
    val deviceSn: String? = null,
    val deviceType: Int? = null,
    val eventType: String = "singleTemperature",
    val subType: String = "singleTemperature",
    val appName: String,
    val firmVersion: String? = null,
    val phoneSource: String? = null,
    val timeZone: String = TimeZone.getDefault().id
)
