package com.normezo.health.afppg.model

import androidx.annotation.Keep

/**
 * 设备通用信息。
 * @param deviceSource 设备源
 * @param fwVerStr 固件版本
 * @param sn 序列号
 * @param deviceId 设备ID
 */
@Keep
data class AFPPGDeviceGeneralInfo(val deviceSource:Int = -1, val fwVerStr: String = "", val sn: String = "", val deviceId : String = "") {

    /**
     * True only if deviceSource and sn both keep their defaults; fwVerStr and deviceId are not
     * checked.
     */
    fun isNull():Boolean{
        return deviceSource == -1 && sn == ""
    }
}
