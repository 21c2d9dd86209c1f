package com.normezo.userproperty.service.entity.local

/** A user property's value as last synced with the server. */
data class LastSyncProperty(val key: String, val value: String?, val api: String?)
