/*
 * Holds an optional list of remote heart rate items and is kept intact by code shrinking through
 * @Keep.
 */
package com.normezo.heartrate.repository.entity

import androidx.annotation.Keep

@Keep
data class RemoteHeartRateData(
    val items: List<RemoteHeartRateItem>?
)
