package com.normezo.activitydata.dc.local.entity

/**
 * Adds type to uid and date so that the update matches one manual row by its full key.
 */
data class ManualDataUpdateSynced(
    override val uid: String,
    override val date: String,
    var type: String,
    override val synced: Boolean
) : UpdateSynced
