package com.normezo.sleep.sleephome.repo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import unnamed.AppContextHolder
import unnamed.PromotionItem
import unnamed.SleepRepository
import unnamed.SyncSource

/**
 * The sleep home page's sync state, from the watch's sync as AppContextHolder tracks it. The
 * promotion strip is empty: no promotion service is reached.
 */
class SleepHomeRepo : SleepRepository {
    /** Read again each time a sync starts or ends, while the page observes it. */
    private val status = MediatorLiveData<String>().apply {
        addSource(AppContextHolder.getSyncService().getSyncingState()) { value = currentSyncStatus() }
    }

    override fun observeSyncStatus() = status

    override fun observeSyncing(): LiveData<Boolean> = AppContextHolder.getSyncService().getSyncingState()

    override fun observeSummaries(context: Context): LiveData<List<PromotionItem>> = MutableLiveData(emptyList())

    /** Days count from the child's registration, so any page of the pager is a real day. */
    override fun canEdit(dayIndex: Int) = dayIndex >= 0

    override fun currentSyncSource(): SyncSource? = null

    override fun currentSyncStatus() = when {
        AppContextHolder.getSyncService().isSyncing() -> "syncing"
        AppContextHolder.getSyncService().lastSync > 0 -> "sync_finish"
        else -> "no_sync"
    }

    override fun resetSyncState() = status.postValue(currentSyncStatus())

    override fun clearData() = status.postValue("")
}
