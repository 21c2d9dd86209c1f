package com.normezo.activitydata.dc.common

fun Any.getTag(): String = ConstKt.getTag(this)

@JvmName("tagOf")
fun getTag(any: Any): String = ConstKt.getTag(any)
