package com.normezo.activitydata.dc.koin

import org.koin.core.scope.Scope

fun getActivityDataKoinScope(): Scope = ActivityDataModuleKt.getActivityDataKoinScope()

@get:JvmName("activityDataKoinScopeValue")
val activityDataKoinScope: Scope
    get() = ActivityDataModuleKt.getActivityDataKoinScope()
