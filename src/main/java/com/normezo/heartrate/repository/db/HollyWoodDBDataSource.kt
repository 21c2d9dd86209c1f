/*
 * Stores and reads heart-rate entities for one user through a DAO obtained from an injected
 * HeartRateDb. The user id is fixed at construction and passed into every list insert, range
 * query, delete and earliest lookup. Other interface methods return null or have empty bodies.
 */
package com.normezo.heartrate.repository.db

import com.normezo.heartrate.repository.entity.HeartRateEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

class HollyWoodDBDataSource(private val currentUserId:String) : IDataBaseDataSource, KoinComponent {
  private val db:HeartRateDb by inject()
  /**
   * Built on first access, so the injected database is only resolved when a DAO-backed method
   * first runs.
   */
  private val dao by lazy { db.manualHeartRateDao() }

  /**
   * Unlike the list insert, this keeps the entity's own userId.
   */
  override fun insertHeartRate(heartRate: HeartRateEntity) {
    dao.insertManualHeartRate(heartRate)
  }

  override suspend fun insertHeartRateList(list: List<HeartRateEntity>){
    dao.insertManualHeartRate(*list.map { heartRateEntity ->
      heartRateEntity.apply {
        userId = currentUserId
      }
    }.toTypedArray())
  }

  override fun deleteHeartRateList(heartRateList: List<HeartRateEntity>) {
  }


  override fun queryWholeDayHeartRate(dayFrom: Date, dayEnd: Date): Map<String, ByteArray>? {
    return null
  }

  // Each observe* stream emits a single null value.
  override fun observeWholeDayHeartRate(dayFrom: Date, dayEnd: Date): Flow<Map<String, ByteArray>?> {
    return flow { emit(null) }
  }

  override fun observeLatestHeartRate(): Flow<HeartRateEntity?> {
    return flow { emit(null) }
  }

  override fun observeHeartRateLiveDataList(startTimestamp: Long, endTimestamp: Long): Flow<List<HeartRateEntity>?> {
    return flow { emit(null) }
  }

  override fun observeLatestHeartRate(startTimestamp: Long, endTimestamp: Long): Flow<HeartRateEntity?> {
    return flow { emit(null) }
  }

  override fun updateHeartRate(heartRate: HeartRateEntity) {
  }

  override suspend fun updateHeartRateList(list: List<HeartRateEntity>) {
  }

  override suspend fun queryHeartRateListByDayRange(from:Long,to:Long): List<HeartRateEntity> {
    // Limited to currentUserId and the from-to range, with the constant arguments forwarded
    // unchanged.
    return dao.getHeartRateByUserId(currentUserId,2,2,from,to)
  }

  override suspend fun deleteSyncedHeartRate(from:Long,to:Long) {
    dao.deleteHeartRateByUserId(currentUserId, 2,1,from,to)
  }

  /**
   * Nullable result, so callers must handle the case where nothing matches.
   */
  override suspend fun queryEarliestSyncedHeartRate():HeartRateEntity? {
    return dao.queryEarliestHeartRateByUserId(currentUserId, 2,2)
  }
}
