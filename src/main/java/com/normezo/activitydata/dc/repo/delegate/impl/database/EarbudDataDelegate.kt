/*
 * Stores earbud records and, in the same add call, the sleep records converted from them. It also
 * offers a lookup by date, an upload queue and a synced-state update for rows already sent.
 */
package com.normezo.activitydata.dc.repo.delegate.impl.database

import com.normezo.activitydata.dc.flow.convert.SleepDataEntityConvert
import com.normezo.activitydata.dc.local.dao.EarbudDataDao
import com.normezo.activitydata.dc.local.dao.SleepDataDao
import com.normezo.activitydata.dc.local.entity.EarbudDataEntity
import com.normezo.activitydata.dc.local.entity.EarbudDataUpdateSynced
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IEarbudDataDelegate

internal class EarbudDataDelegate(
    private val earbudDataDao: EarbudDataDao, private val sleepDataDao: SleepDataDao
) : IEarbudDataDelegate {

    override fun getLocalEarbudData(userId: String, date: String): EarbudDataEntity? {
        return earbudDataDao.getDataByDate(userId, date)
    }

    /**
     * Returns the rows that the DAO's upload query selects for this user. After sending them, pass
     * their synced markers to updateEarbudCloudSyncedState.
     */
    override fun getEarbudDataNeedUpload(userId: String): List<EarbudDataEntity> {
        return earbudDataDao.getUploadData(userId)
    }

    /**
     * Empty input returns true with no writes. Because && short-circuits, the sleep rows are
     * converted and inserted only when the earbud insert returns a non-empty result, so a failed
     * earbud write leaves the sleep table untouched.
     */
    override fun addEarbudEntities(entities: List<EarbudDataEntity>): Boolean {
        if (entities.isEmpty()) return true
        val earbudDataInsertResult = earbudDataDao.insert(*entities.toTypedArray()).isNotEmpty()
        return earbudDataInsertResult && sleepDataDao.insert(SleepDataEntityConvert.INSTANCE.convertEarbudDataToSleepDataEntity(entities)).isNotEmpty()
    }

    override fun updateEarbudCloudSyncedState(syncedList: List<EarbudDataUpdateSynced>) {
        earbudDataDao.setDataSynced(*syncedList.toTypedArray())
    }

    override fun clearEarbudData() {
        earbudDataDao.clear()
    }
}
