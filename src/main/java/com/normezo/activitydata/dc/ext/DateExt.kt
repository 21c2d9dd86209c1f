package com.normezo.activitydata.dc.ext

fun String.spiltDateByLimit(to: String, limit: Int): List<Pair<String, String>> = DateExtKt.spiltDateByLimit(this, to, limit)

@JvmName("spiltDateByLimitOf")
fun spiltDateByLimit(from: String, to: String, limit: Int): List<Pair<String, String>> = DateExtKt.spiltDateByLimit(from, to, limit)
