/*
 * Top-level helpers look up interfaces in the activity-data Koin scope returned by
 * getActivityDataKoinScope and call them at once. This lets code outside Koin-aware classes get a
 * device's last sync time, a UUID or a user's flow info.
 */
package com.normezo.activitydata.dc.koin

import com.normezo.activitydata.dc.common.DefaultDevice
import com.normezo.activitydata.dc.dto.FlowUserInfo
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

fun getDeviceLastSyncTime(defaultDevice: DefaultDevice): Long {
    val get = getActivityDataKoinScope().get(IGetDeviceLastSyncTime::class, null, null) as IGetDeviceLastSyncTime
    return get.invoke(defaultDevice)
}

fun getUUID(): String {
    val get = getActivityDataKoinScope().get(IGetUUID::class, null, null) as IGetUUID
    return get.getUUID()
}

fun getFlowUserInfo(userId: String): FlowUserInfo {
    val get = getActivityDataKoinScope().get(IGetFlowUserInfo::class, null, null) as IGetFlowUserInfo
    return get.getUserInfo(userId)
}

/**
 * Reified, so T::class is known at the call site; qualifier and parameters pass unchanged to the
 * scope lookup.
 */
inline fun <reified T : Any> withKoinGet(qualifier: Qualifier? = null, noinline parameters: (() -> DefinitionParameters)? = null): T {
    return getActivityDataKoinScope().get(T::class, qualifier, parameters)
}
