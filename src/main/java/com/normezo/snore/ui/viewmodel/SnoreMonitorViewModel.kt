/*
 * Shows a clock and a date that refresh every half second, and deletes stored snore data for a
 * time span off the main thread. Both jobs run in viewModelScope, so they end when the ViewModel
 * is cleared.
 */
package com.normezo.snore.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.SnoreRepository
import unnamed.AppContextHolder

class SnoreMonitorViewModel(repository: SnoreRepository) : ViewModel() {

    val timeText = MutableLiveData<String>()
    val dateText = MutableLiveData<String>()
    val summaryText = MutableLiveData<String>()
    /**
     * Despite its name, this time-of-day pattern feeds timeText, while timeFormat below supplies
     * the date for dateText.
     */
    private val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    private val timeFormat: SimpleDateFormat = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())

    /** 数据管理 */
    private var repository: SnoreRepository = repository

    /**
     * 启动实时时间更新（秒级）
     */
    fun getRealTime() {
        viewModelScope.launch {
            // 延迟500毫秒
            delay(500)
            // Never exits by itself and only stops when viewModelScope is cancelled, so each extra
            // call to getRealTime starts another parallel loop.
            while (true) {
                val now = Date()
                timeText.value = dateFormat.format(now)
                dateText.value = timeFormat.format(now)
                delay(500) // 500毫秒间隔更新
            }
        }
    }


    /**
     * 删除软件打鼾数据
     */
    fun deleteData(startTime: Date, endTime: Date) {
        viewModelScope.launch {
            // The delete runs on the IO dispatcher, so a slow storage call does not block the main
            // thread.
            withContext(Dispatchers.IO) {
                repository.deleteSnoreData(
                    AppContextHolder.getAppContext(), startTime, endTime
                )
            }
        }
    }
}
