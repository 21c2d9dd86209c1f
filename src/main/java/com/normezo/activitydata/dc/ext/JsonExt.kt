package com.normezo.activitydata.dc.ext

import com.google.gson.reflect.TypeToken

fun Any?.toJsonStr(): String? = GsonExtKt.toJsonStr(this)

fun <T> String.fromJson(classOfT: Class<T>): T? = GsonExtKt.fromJson(this, classOfT)

inline fun <reified T> String.fromJson(): T? = GsonExtKt.getGson().fromJson<T>(this, object : TypeToken<T>() {}.type)

val gson: com.google.gson.Gson
    get() = GsonExtKt.getGson()
