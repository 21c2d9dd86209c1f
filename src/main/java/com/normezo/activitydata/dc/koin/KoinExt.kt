package com.normezo.activitydata.dc.koin

import com.normezo.activitydata.dc.common.DefaultDevice
import com.normezo.activitydata.dc.dto.FlowUserInfo
import unnamed.oe3
import unnamed.pe3

fun getDeviceLastSyncTime(defaultDevice: DefaultDevice): Long {
    val get = getActivityDataKoinScope().b(IGetDeviceLastSyncTime::class, null, null) as IGetDeviceLastSyncTime
    return get.invoke(defaultDevice)
}

fun getUUID(): String {
    val get = getActivityDataKoinScope().b(IGetUUID::class, null, null) as IGetUUID
    return get.getUUID()
}

fun getFlowUserInfo(userId: String): FlowUserInfo {
    val get = getActivityDataKoinScope().b(IGetFlowUserInfo::class, null, null) as IGetFlowUserInfo
    return get.getUserInfo(userId)
}

/**
 * T is reified so T::class can be passed on at runtime; parameters is noinline because it is
 * handed on as a value.
 */
inline fun <reified T : Any> withKoinGet(qualifier: pe3? = null, noinline parameters: (() -> oe3)? = null): T {
    return getActivityDataKoinScope().b(T::class, qualifier, parameters)
}
