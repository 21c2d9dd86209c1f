package com.normezo.activitydata.dc.local.entity

/**
 * The uid and date key pair of one row, plus its synced flag.
 */
interface UpdateSynced {
    val date: String

    val synced: Boolean

    val uid: String
}
