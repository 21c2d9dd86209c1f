package com.normezo.activitydata.dc.dto

fun FlowUserInfo.createDateStr(): String = FlowUserInfoKt.createDateStr(this)

@JvmName("createDateStrOf")
fun createDateStr(userInfo: FlowUserInfo): String = FlowUserInfoKt.createDateStr(userInfo)

fun FlowUserInfo.isNotMainUser(): Boolean = FlowUserInfoKt.isNotMainUser(this)

@JvmName("isNotMainUserOf")
fun isNotMainUser(userInfo: FlowUserInfo): Boolean = FlowUserInfoKt.isNotMainUser(userInfo)
