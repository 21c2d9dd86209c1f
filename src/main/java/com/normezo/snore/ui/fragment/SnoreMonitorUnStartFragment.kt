/*
 * Shows the start screen of snore monitoring and turns button taps into commands for the shared
 * model. Start first checks storage and microphone permissions, and "started" is written to
 * model.summaryText only once all of them are held. Missing permissions are requested, and
 * onRequestPermissionsResult decides between "started" and a long toast. Stop and back both write
 * "finish", and report opens the clip list for the current moment.
 */
package com.normezo.snore.ui.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.activity.SnoreListActivity
import com.normezo.snore.ui.base.BaseSnoreMonitorFragment
import java.util.Date

class SnoreMonitorUnStartFragment : BaseSnoreMonitorFragment() {
    override fun createContentView(): View {
        return  LayoutInflater.from(mActivity).inflate(R.layout.fragment_snore_monitor_unstart_layout, null, false)
    }

    /**
     * On SDK levels below M every check is skipped and the list stays empty, so start goes
     * straight to "started" with no dialog.
     */
    private fun checkPermissionsAndStart() =
            with(mActivity) {
                val needPermissions = mutableListOf<String>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    needPermissions.add(Manifest.permission.RECORD_AUDIO)
                }
                // Request through the fragment so that its onRequestPermissionsResult receives the result
                if (needPermissions.isNotEmpty()) this@SnoreMonitorUnStartFragment.requestPermissions(needPermissions.toTypedArray(), 100) else model.summaryText.setValue("started")
            }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray ) {
        // Starting from isNotEmpty makes an empty result array (an interrupted request) count as
        // refused, so it shows the toast rather than starting.
        var isAllGranted = grantResults.isNotEmpty()
        // One refused entry decides the outcome, so the loop stops at the first. For example,
        // [GRANTED, DENIED, GRANTED] gives false and the toast.
        for (grant in grantResults) {
            if (grant != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false
                break
            }
        }
        if (isAllGranted) model.summaryText.setValue("started") else Toast.makeText(mActivity, resources.getString(R.string.snore_no_snore_permission_tip), Toast.LENGTH_LONG).show()
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.requireView().findViewById<TextView>(R.id.stop).setOnClickListener { model.summaryText.setValue("finish") }
        this.requireView().findViewById<TextView>(R.id.start).setOnClickListener{ checkPermissionsAndStart() }
        this.requireView().findViewById<ImageView>(R.id.back).setOnClickListener { model.summaryText.setValue("finish") }
        // A fresh Date is passed, so the list opens on the day of the tap.
        this.requireView().findViewById<ImageView>(R.id.report).setOnClickListener { SnoreListActivity.start(mActivity, Date()) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
