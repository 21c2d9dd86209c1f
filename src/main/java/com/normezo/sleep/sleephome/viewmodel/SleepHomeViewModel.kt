/*
 * Drives the sleep home screen. It turns repository sync status and the data source name into a
 * title text, gates whether editing is allowed on the shown day, and derives which overflow menu
 * actions appear. The menu flows from rightSelectShowInfo through menuItems to showDetail.
 * menuItems reads editEnable only when the menu state changes, so callers change edit state
 * through setEditEnable, which also re-posts the menu state. Page identity is held in dayIndex,
 * which decides both whether a sleep result is kept and whether editing is possible.
 */
package com.normezo.sleep.sleephome.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.xiaomi.hm.health.dataprocess.SleepInfo
import com.xiaomi.hm.health.dataprocess.SportDay
import unnamed.AppContextHolder
import kotlinx.coroutines.launch
import unnamed.RightSelectShowInfo
import unnamed.ShareInfo
import unnamed.ShowActionItemInfo
import unnamed.SleepRepository
import unnamed.SyncSource
import kotlinx.coroutines.Dispatchers
import unnamed.logDebug
import unnamed.logInfo

/**
 * 睡眠主页面视图模型，
 * 列表展示和主页根据用户操作展示，
 * 展示睡眠Fragments各种状态，
 * 列表编辑，
 * 分享等状态，更新数据等操作
 */
class SleepHomeViewModel(val repo: SleepRepository) : ViewModel() {
    val tag = "SleepHomeViewModel"

    /**
     * 当前页面的时间索引
     */
    var dayIndex = 0
        /**
         * Changed only through updateDayIndex; read by the editEnable source and by
         * updateSleepInfo to reject results for other pages.
         */
        private set

    /**
     * 当前选中的标签页（0 日、1 周、2 月、3 年）
     */
    var selectedIndex = 0

    /**
     * 统计页的用户
     */
    var userId = ""

    /**
     * 选中标签页的统计数据
     */
    var statisticsData: ShareInfo? = null
    /**
     * 当前页面的睡眠信息
     */
    var sleepInfo: SleepInfo? = null
        /**
         * Assigned only by updateSleepInfo, and only when the given index matches dayIndex.
         */
        private set
    /**
     * 同步状态
     */
    val syncStatus = repo.observeSyncStatus()
    /**
     * 是否正在同步
     */
    val syncVisible = repo.observeSyncing()
    /**
     * 数据来源名称
     */
    val showSourceName by lazy {
        MediatorLiveData<String>()
    }
    /**
     * 标题头的状态
     */
    val titleName by lazy {
        MediatorLiveData<String>()
    }
    /**
     * 编辑状态
     */
    val editEnable by lazy {
        MediatorLiveData<Boolean>()
    }
    /**
     * 数据来源
     */
    var syncSource: SyncSource? = null
        private set
    /**
     * 菜单选项 显示状态
     */
    val rightSelectShowInfo by lazy {
        MutableLiveData<RightSelectShowInfo>()
    }
    /**
     * 编辑等子菜单栏的选项
     */
    val menuItems = rightSelectShowInfo.map {
        // editEnable is read here, not observed, so a change to it alone does not rebuild the menu
        // until rightSelectShowInfo is set again.
        val isEdit = editEnable.value ?: false
        buildMenuItems(isEdit, it)
    }
    /**
     * 是否显示菜单
     */
    val showDetail = menuItems.map { menuList ->
        menuList.isNotEmpty()
    }
    /**
     * 能够查询到的天的数据
     */
    val summaries = repo.observeSummaries(AppContextHolder.getAppContext())

    init {
        // Both sources feed the title, so a change to either status or source name rebuilds the
        // text using the other's latest value.
        titleName.addSource(syncStatus) {
            logInfo(tag) { "同步状态： $it   ${showSourceName.value}" }
            titleName.postValue(resolveStatusText(it, showSourceName.value))
        }
        titleName.addSource(showSourceName) {
            logInfo(tag) { "数据源名称： $it    ${syncStatus.value}" }
            titleName.postValue(resolveStatusText(syncStatus.value ?: "", it))
        }
        editEnable.addSource(syncStatus) {
            // The per-day check overrides any status: a day the repository marks as not editable
            // always posts false.
            if (!repo.canEdit(dayIndex)) {
                editEnable.postValue(false)
                return@addSource
            }
            // Statuses other than "not_sync" and "sync_finish" leave the previous edit state
            // unchanged.
            when (it) {
                "not_sync" -> {
                    editEnable.postValue(false)
                }
                "sync_finish" -> {
                    editEnable.postValue(true)
                }
                else -> {
                }
            }
        }
    }

    fun refreshSyncSource() {
        updateSyncSource(repo.currentSyncSource())
    }

    fun changeSyncStatus() {
        val curStatus = repo.currentSyncStatus()
        logInfo(tag) { "changeSyncStatus： $curStatus" }
        // A direct value assignment, so this must run on the main thread; it triggers both the
        // title and edit-state sources.
        syncStatus.value = curStatus
    }

    fun resetSyncState() {
        repo.resetSyncState()
    }

    fun updateDayIndex(index: Int) {
        logInfo(tag) { "setDayCurrentIndex： $dayIndex" }
        dayIndex = index
    }

    fun setSourceName(name: String?) {
        showSourceName.value = name
    }

    fun setMenuState(menuState: RightSelectShowInfo?) {
        logInfo(tag) {
            "setRightShowDetail  $menuState"
        }
        // A null state is ignored and the previous menu stays in place.
        if (menuState != null) {
            rightSelectShowInfo.value = menuState!!
        }
    }

    fun setEditEnable(edit: Boolean) {
        logInfo(tag) {
            "setEditEnable  $edit"
        }
        editEnable.value = edit
        val oldMenu = rightSelectShowInfo.value
        // Keeps the data source and share flags and replaces only the edit flag; with no prior
        // state all flags are false, so the menu is empty and showDetail becomes false.
        rightSelectShowInfo.value = if (oldMenu != null) {
            RightSelectShowInfo(oldMenu!!.showDataSource, edit, oldMenu!!.showShare)
        } else {
            RightSelectShowInfo(false, false, false)
        }
    }

    fun updateSyncSource(syncSource: SyncSource?) {
        this.syncSource = syncSource
        // Replaces the whole menu state, so the edit flag resets to false. Example: a non-null
        // source gives (false, false, true), which leaves only "share" if sharing is enabled.
        setMenuState(RightSelectShowInfo(false, false, syncSource != null))
    }

    fun updateSleepInfo(index: Int, sleepInfo: SleepInfo?) {
        logDebug(tag) {
            "index: $index, currentInd: ${this.sleepInfo}"
        }
        // A result for another index (a page no longer current) is dropped.
        if (index == dayIndex) {
            this.sleepInfo = sleepInfo
        }
    }

    fun clearData() {
        repo.clearData()
    }

    /**
     * 对睡眠同步界面的状态进行UI展示
     * @param status String
     * @param sourceName String?
     * @return String
     */
    private fun resolveStatusText(status: String, sourceName: String?): String {
        // Maps repository status strings to display text; any unknown status yields an empty
        // title.
        return when (status) {
            "sync_failed" -> {
                AppContextHolder.getAppContext().getString(
                    com.normezo.kwatchmanager.component.R.string.today_sync_failed
                )
            }
            "sync_finish" -> {
                // Example: with status "sync_finish" and source "Band", the result is "Band ("
                // plus the connected-time text plus ")"; with an empty or null source, only the
                // connected-time text is returned.
                if (TextUtils.isEmpty(sourceName)) {
                    AppContextHolder.getAppContext().getString(
                        com.normezo.kwatchmanager.component.R.string.connected_time,
                        AppContextHolder.deviceStatus().connectedTime()
                    )
                } else {
                    sourceName + " (" + AppContextHolder.getAppContext().getString(
                        com.normezo.kwatchmanager.component.R.string.connected_time,
                        AppContextHolder.deviceStatus().connectedTime()
                    ) + ")"
                }

            }
            "no_sync" -> {
                // Only the source name is shown here, or an empty string when it is null.
                sourceName ?: ""
            }
            "not_sync" -> {
                AppContextHolder.getAppContext().getString(
                    com.normezo.kwatchmanager.component.R.string.today_not_sync
                )
            }
            "syncing" -> {
                AppContextHolder.getAppContext().getString(
                    com.normezo.kwatchmanager.component.R.string.device_connecting
                )
            }
            else -> ""
        }
    }

    /**
     * 生成主页面子菜单的展示选项
     * @param edit Boolean 是否展示编辑
     * @param rightSelectShowInfo RightSelectShowInfo 分享框选项的屏幕选项
     * @return ArrayList<ShowActionItemInfo>
     */
    private fun buildMenuItems(edit: Boolean, rightSelectShowInfo: RightSelectShowInfo): ArrayList<ShowActionItemInfo> {
        // Items are added in a fixed order (data source, edit, share). Each needs both the global
        // feature flag and the per-screen flag, and edit also needs the current edit state.
        return ArrayList<ShowActionItemInfo>().apply {
            if (AppContextHolder.featureConfig().dataSourceEnabled &&
                rightSelectShowInfo.showDataSource
            ) {
                add(ShowActionItemInfo("data_source"))
                logInfo(tag) {
                    "add  选则数据源"
                }
            }
            if (AppContextHolder.featureConfig().editEnabled &&
                rightSelectShowInfo.showEdit &&
                edit
            ) {
                add(ShowActionItemInfo("edit"))
                logInfo(tag) {
                    "add  编辑数据"
                }
            }
            if (AppContextHolder.featureConfig().shareEnabled &&
                rightSelectShowInfo.showShare
            ) {
                add(ShowActionItemInfo("share"))
                logInfo(tag) {
                    "add  分享"
                }
            }
        }
    }

    /**
     * 更新消息飞当前天
     * @param sportDay SportDay
     */
    fun updateSummaryByDay(userId: String?, sportDay: SportDay) {
        // Runs the storage write on the IO dispatcher within viewModelScope, so it is cancelled if
        // the ViewModel is cleared; no result is reported back.
        viewModelScope.launch(Dispatchers.IO) {
            val storageClient = AppContextHolder.storageClient()
            storageClient.updateSummary(userId, sportDay)
        }
    }
}
