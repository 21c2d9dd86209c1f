package com.normezo.userproperty.entity

/** A property key whose server range has been fetched, with its API. */
data class FetchedRangeKey(val key: String, val api: String?)
