package com.normezo.activitydata.dc.koin

import org.koin.core.scope.Scope
import unnamed.KoinHolder
import unnamed.StringValue

/**
 * The activity-data scope; every call gives the same scope (it is created on the first), the one
 * AcKoinScopeLambda gives the Java callers.
 */
fun getActivityDataKoinScope(): Scope = KoinHolder.getKoinApplication().koin
    .getOrCreateScope("activity_data_koin_scope_id", StringValue("activity_data_koin_scope_id"))

@get:JvmName("activityDataKoinScopeValue")
val activityDataKoinScope: Scope
    get() = getActivityDataKoinScope()
