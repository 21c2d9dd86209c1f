/*
 * Stores manually entered records and copies them into the sleep table on insert. It also offers a
 * range Flow, a single-date lookup, the upload queue and synced-state marking for uploaded rows.
 */
package com.normezo.activitydata.dc.repo.delegate.impl.database

import com.normezo.activitydata.dc.flow.convert.SleepDataEntityConvert
import com.normezo.activitydata.dc.local.dao.ManualDataDao
import com.normezo.activitydata.dc.local.dao.SleepDataDao
import com.normezo.activitydata.dc.local.entity.ManualDataEntity
import com.normezo.activitydata.dc.local.entity.ManualDataUpdateSynced
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IManualDataDelegate

import kotlinx.coroutines.flow.Flow

/**
 * Description：手动 数据的委托
 */
internal class ManualDataDelegate(
    private val manualDataDao: ManualDataDao,
    private val sleepDataDao: SleepDataDao
) : IManualDataDelegate {

    /**
     * Empty input is a successful no-op. The sleep conversion and insert run only after a
     * non-empty manual insert result, and the method returns true only if both inserts return
     * non-empty results.
     */
    override fun addManualEntities(entities: List<ManualDataEntity>): Boolean {
        if (entities.isEmpty()) return true
        val manualDataInsertRet = manualDataDao.insert(*entities.toTypedArray()).isNotEmpty()
        return manualDataInsertRet && sleepDataDao.insert(SleepDataEntityConvert.INSTANCE.convertManualToSleepDataEntity(entities)).isNotEmpty()
    }

    /**
     * The range Flow is returned straight from the DAO, without the wrap() step used for band
     * ranges.
     */
    override fun getLocalManualDataByRage(userId: String, from: String, to: String): Flow<List<ManualDataEntity>> {
        return manualDataDao.getDataByRangeFlow(userId, from, to)
    }

    override fun getManualDataEntity(userId: String, date: String): ManualDataEntity? {
        return manualDataDao.getData(userId, date)
    }

    override fun getManualDataNeedUpload(userId: String): List<ManualDataEntity> {
        return manualDataDao.getUploadData(userId)
    }

    override fun updateManualCloudSyncedState(syncedList: List<ManualDataUpdateSynced>) {
        manualDataDao.setDataSynced(*syncedList.toTypedArray())
    }

    override fun clearManualData() {
        manualDataDao.clear()
    }

}
