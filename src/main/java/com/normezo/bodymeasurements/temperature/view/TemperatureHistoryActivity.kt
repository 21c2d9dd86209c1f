/*
 * Lists a user's stored temperature history through HistoryDataBaseActivity and lets a clicked
 * item be deleted. The "user_id" extra written by start() feeds both the history load begun in
 * onCreate and each deletion. The view model's historyItems are passed to setRecords, and its
 * deleteResult shows a success or failure toast. Without a user id nothing is loaded, and clicks
 * only log.
 */
package com.normezo.bodymeasurements.temperature.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.normezo.bodymeasurements.common.business.history.HistoryDataBaseActivity
import com.normezo.bodymeasurements.temperature.viewmodel.TempHistoryDataViewModel
import com.normezo.kwatchmanager.component.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.HistoryDataItem
import unnamed.DebugLogger as Logger
import unnamed.ToastUtils

class TemperatureHistoryActivity : HistoryDataBaseActivity() {
    private val userId by lazy {
        intent.getStringExtra("user_id")
    }

    /**
     * A click deletes the item for the current user. The outcome arrives later through
     * deleteResult, which is observed in loadHistoryList.
     */
    override fun onItemClick(item: HistoryDataItem) {
        if (userId == null) {
            Logger.log("TemperatureHistoryActivity") { "userId is null" }
            return
        }
        viewModel.deleteItem(item, userId!!)
    }


    /**
     * Resolved lazily through Koin, so declaring it after onItemClick makes no difference.
     */
    private val viewModel: TempHistoryDataViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadHistoryList()
    }

    private fun loadHistoryList() {
        if (userId == null) {
            Logger.log("TemperatureHistoryActivity") { "userId is null" }
            return
        }
        // Both observers are bound to this activity's lifecycle, so they stop receiving values
        // once it is destroyed.
        viewModel.run {
            loadHistory(userId!!)
            historyItems.observe(this@TemperatureHistoryActivity, Observer {
                setRecords(it)
            })
            deleteResult.observe(this@TemperatureHistoryActivity, Observer {
                val showText = if (it) {
                    getString(R.string.bm_common_delete_success)
                } else {
                    getString(R.string.bm_common_delete_failed)
                }
                ToastUtils.show(this@TemperatureHistoryActivity, showText)
            })
        }
    }

    companion object {
        fun start(context: Context, userId: String) {
            Intent(context, TemperatureHistoryActivity::class.java).apply {
                putExtra("user_id", userId)
            }.run {
                context.startActivity(this)
            }
        }
    }
}
