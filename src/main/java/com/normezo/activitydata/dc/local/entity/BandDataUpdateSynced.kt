package com.normezo.activitydata.dc.local.entity

/**
 * Holds a band data row's uid and date together with the synced value to apply.
 */
data class BandDataUpdateSynced(
    override val uid: String,
    override val date: String,
    override val synced: Boolean
) : UpdateSynced
