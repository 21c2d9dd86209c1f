package com.normezo.userproperty.service.entity.local

/** A user property as set on this device, with when it was set and the API it belongs to. */
data class LocalProperty(val key: String, val value: String?, val updateAt: Long, val api: String?)
