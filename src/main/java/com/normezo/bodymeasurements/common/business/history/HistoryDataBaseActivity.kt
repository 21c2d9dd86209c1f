/*
 * Lists history records, each with its content and formatted time, and lets a deletable record be
 * removed after a confirmation. onCreate sets the layout, then sets the title and asks
 * HistoryDataManager to load records for this activity, and then attaches the adapter. setRecords
 * shows either the list or a no-data message. A long press on a deletable row reaches
 * showDeleteConfirmDialog through the adapter's callback. Confirming while connected calls
 * onItemClick, which subclasses override to act on the record.
 */
package com.normezo.bodymeasurements.common.business.history

import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.android.design.dialog.AlertDialogFragment
import com.normezo.bodymeasurements.common.business.adapter.BaseRecyclerAdapter
import com.normezo.bodymeasurements.common.business.adapter.MyViewHolder
import com.normezo.kwatchmanager.component.R
import com.normezo.view.basetitle.BaseTitleActivity
import kotlinx.android.synthetic.main.bm_common_activity_history_data_base.*
import unnamed.HistoryDataItem
import unnamed.HistoryDataManager
import unnamed.NetworkUtils
import unnamed.TimeFormatter
import unnamed.ToastUtils
import unnamed.ViewUtils

open class HistoryDataBaseActivity: BaseTitleActivity() {

    /**
     * The adapter holds a reference to showDeleteConfirmDialog, so rows can open the dialog
     * without knowing about the activity.
     */
    val adapter = HistoryDataAdapter(::showDeleteConfirmDialog)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bm_common_activity_history_data_base)
        initTitle()
        initRecyclerView()
    }

    private fun initRecyclerView() = history_rcv.run {
        setClipToPadding(false)
        setNestedScrollingEnabled(false)
        setLayoutManager(LinearLayoutManager(this@HistoryDataBaseActivity, RecyclerView.VERTICAL, false))
        setAdapter(adapter)
    }

    private fun initTitle() {
        setStyleTitleDark(BaseTitleActivity.TitleStyle.BACK_AND_TITLE, -1, getString(R.string.bm_common_history_data), true)
        HistoryDataManager.loadRecords(this)
    }

    fun setRecords(data: List<HistoryDataItem>) {
        // An empty list only swaps visibility and leaves the adapter's current items as they were.
        if (data.isEmpty()) {
            ViewUtils.setVisible(history_rcv, false)
            ViewUtils.setVisible(no_data_tv, true)
        } else {
            ViewUtils.setVisible(history_rcv, true)
            ViewUtils.setVisible(no_data_tv, false)
            adapter.replaceItems(data)
        }
    }

    /**
     * Does nothing here. It is the only action the confirm button triggers.
     */
    open fun onItemClick(item: HistoryDataItem) {

    }

    private fun showDeleteConfirmDialog(item: HistoryDataItem) {
        AlertDialogFragment.Builder(this)
            .setMessage(getString(R.string.bm_common_delete_record_confirm)).setCancelable(false)
            .setPositiveButton(getString(R.string.bm_common_delete), DialogInterface.OnClickListener { _, _ ->
                if (NetworkUtils.isConnected(this)) {
                    onItemClick(item)
                } else ToastUtils.show(this, R.string.bm_common_no_net)
            })
            .setNegativeButton(getString(R.string.cancel), DismissClickListener)
            .showWithTag(getSupportFragmentManager(), "Delete Record")
    }

    /**
     * It holds no state, so one instance serves the cancel button of every dialog.
     */
    private object DismissClickListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }

    class HistoryDataAdapter(val deleteRecord: (HistoryDataItem)->Unit):
        BaseRecyclerAdapter<HistoryDataItem>(R.layout.bm_common_item_history_data) {
        override fun onBindItem(holder: MyViewHolder, item: HistoryDataItem, position: Int) {
            holder.findView<TextView>(R.id.data).apply {
                text = item.content
            }

            holder.findView<TextView>(R.id.time).apply {
                text = TimeFormatter.formatTime(context, item.timestamp)
            }

            // Rows whose item is not deletable ignore the long press, and no dialog opens for
            // them.
            holder.itemView.setOnLongClickListener {
                if (item.deletable) deleteRecord.invoke(item)
                // Returning true consumes the long press even for rows that are not deletable.
                true
            }
        }
    }
}
