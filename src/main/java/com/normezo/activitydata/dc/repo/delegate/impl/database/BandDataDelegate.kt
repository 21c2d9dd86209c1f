/*
 * Reads, writes and clears the band table through BandDataDao, and copies each band insert into
 * the sleep and step tables by converting the same entities. Reads come in three forms: a one-off
 * query, a Flow that emits again when data changes, and LiveData for the upload queue. Once
 * records have been uploaded, callers mark those rows as synced through
 * updateBandCloudSyncedState.
 */
package com.normezo.activitydata.dc.repo.delegate.impl.database

import androidx.lifecycle.LiveData

import com.normezo.activitydata.dc.flow.convert.SleepDataEntityConvert
import com.normezo.activitydata.dc.flow.convert.StepDataEntityConvert
import com.normezo.activitydata.dc.local.dao.BandDataDao
import com.normezo.activitydata.dc.local.dao.SleepDataDao
import com.normezo.activitydata.dc.local.dao.StepDataDao
import com.normezo.activitydata.dc.local.entity.BandDataEntity
import com.normezo.activitydata.dc.local.entity.BandDataUpdateSynced
import com.normezo.activitydata.dc.repo.delegate.interfaces.database.IBandDataDelegate

import kotlinx.coroutines.flow.Flow
import unnamed.wrap

/**
 * Description：手环的 数据委托
 */
internal class BandDataDelegate(
    private val bandDataDao: BandDataDao, private val sleepDataDao: SleepDataDao, private val stepDataDao: StepDataDao
) : IBandDataDelegate {

    override fun getLocalBandData(userId: String, date: String): BandDataEntity? {
        return bandDataDao.getDataByDate(userId, date)
    }

    override fun getLocalBandDataFlow(userId: String, date: String): Flow<BandDataEntity?> {
        return bandDataDao.getDataByDateFlow(userId, date)
    }

    override fun getLocalBandDataByRage(userId: String, from: String, to: String): List<BandDataEntity> {
        return bandDataDao.getDataByRange(userId, from, to)
    }

    /**
     * Unlike the single-date flow, the range flow is passed through wrap() before it is returned.
     */
    override fun getLocalBandDataByRageFlow(userId: String, from: String, to: String): Flow<List<BandDataEntity>> {
        return bandDataDao.getDataByRangeFlow(userId, from, to).wrap()
    }

    override fun getBandDataNeedUpload(userId: String): List<BandDataEntity> {
        return bandDataDao.getUploadData(userId)
    }

    override fun getBandDataNeedUploadToServerLiveData(): LiveData<List<BandDataEntity>> {
        return bandDataDao.getUploadDataLiveData()
    }

    override fun addBandEntities(entities: List<BandDataEntity>): Boolean {
        // An empty batch reports success without touching any table.
        if (entities.isEmpty()) return true
        // Each insert counts as a success only when the DAO returns a non-empty result. All three
        // inserts run before their results are combined, so a failed band insert still writes
        // sleep and step rows.
        val bandInsertRet = bandDataDao.insert(*entities.toTypedArray()).isNotEmpty()
        val sleepEntities = SleepDataEntityConvert.INSTANCE.convertBandDataToSleepDataEntity(entities).takeUnless { it.isEmpty() }
        // When conversion yields no sleep rows, the sleep insert is skipped and counted as a
        // success. Step rows are inserted with no such check.
        val sleepDataInsertResult = sleepEntities?.let { sleepDataDao.insert(it).isNotEmpty() } ?: true
        val stepDataInsertResult = stepDataDao.insert(StepDataEntityConvert.INSTANCE.convertBandDataToStepDataEntity(entities)).isNotEmpty()

        return bandInsertRet && sleepDataInsertResult && stepDataInsertResult
    }

    override fun updateBandCloudSyncedState(syncedList: List<BandDataUpdateSynced>) {
        // An empty list returns before reaching the DAO.
        if (syncedList.isEmpty()) return
        bandDataDao.setDataSynced(*syncedList.toTypedArray())
    }

    override fun clearBandData() {
        bandDataDao.clear()
    }
}
