/*
 * Shows one day's snore recordings in a list and passes user actions to a Koin-provided view model
 * whose LiveData streams drive the screen. The date comes in through the fragment arguments and is
 * read in onActivityCreated; the views are then bound, the observers registered and the day's data
 * requested, in that order. Upload, download and generic loading states all share one lazily built
 * LoadingDialog. Upload and delete confirmations open in SnoreNormalDialog when the model posts an
 * action name with an item. A playing PlaybackManager player is stopped and released on pause and
 * when edit mode is switched on.
 */
package com.normezo.snore.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.normezo.android.design.dialog.loading.LoadingDialog
import com.normezo.android.vo.Status
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.adapter.VoiceAdapter
import com.normezo.snore.ui.dialog.SnoreNormalDialog
import com.normezo.snore.ui.viewmodel.SnoreListViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.getViewModel

import unnamed.PlaybackManager
import unnamed.AppContextHolder
import unnamed.VoiceInfo

/**
 * 打呼片段
 */
class SnoreListFragment : Fragment() {

    companion object {

        /**
         * Stores the date under "day_time_date_key", the same key loadArguments reads, so the two
         * strings must stay identical.
         */
        fun newInstance(dayTime: Date): Fragment {
            val fragment = SnoreListFragment()
            val arguments = Bundle()
            arguments.putSerializable("day_time_date_key", dayTime)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Set only in loadArguments; initViews, observeViewModel and loadDayData all read it, so
     * calling them first throws UninitializedPropertyAccessException.
     */
    private lateinit var dayTime: Date

    private val model by lazy {
        getViewModel<SnoreListViewModel>()
    }

    private fun loadArguments() {
        // If the fragment was built without newInstance, arguments is null and the cast to
        // non-null Date throws.
        dayTime = arguments?.getSerializable("day_time_date_key") as Date
    }

    private fun loadDayData() {
        model.loadSnoreForDate(dayTime)
    }

    private val voiceAdapter: VoiceAdapter by lazy { VoiceAdapter() }

    private fun initViews() {
        requireView().findViewById<TextView>(R.id.topTime)
                .text = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(dayTime)
        requireView().findViewById<RecyclerView>(R.id.snoreList).adapter = voiceAdapter
        requireView().findViewById<TextView>(R.id.editText).setOnClickListener(View.OnClickListener {
            // Toggles edit mode; the !! requires stateFlag to already hold a value, otherwise the
            // click throws NullPointerException.
            model.stateFlag.value = !model.stateFlag.value!!
        })
    }

    /**
     * loadArguments must come first because the three following calls all read dayTime.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadArguments()
        initViews()
        observeViewModel()
        loadDayData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_snore_list_layout, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Acts only while the shared player is playing; any exception from stop or release is
        // caught and ignored.
        try {
            val player = PlaybackManager.player
            if (player != null && player.isPlaying) {
                player.stop()
                player.release()
            }
        } catch (e: Exception) {
        }
    }

    private fun observeViewModel() {
        model.snoreListPages.observe(viewLifecycleOwner, {
            voiceAdapter.submitList(it)
        })

        // true means edit mode: the label shows the complete text, the adapter is told to change
        // mode, and any playing audio is stopped the same way onPause does it.
        model.stateFlag.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.editText)
                    .text = if (it) getString(R.string.snore_complete) else getString(R.string.snore_edit)

            voiceAdapter.notifyEditMode()

            if (it) {
                try {
                    val player = PlaybackManager.player
                    if (player != null && player.isPlaying) {
                        player.stop()
                        player.release()
                    }
                } catch (e: Exception) {
                }
            }
        })


        // The value is used as a count: it picks the plural form and fills it in, and it hides the
        // edit bar at zero, e.g. 0 hides the bar and 3 shows it with the "3" text.
        model.positionData.observe(viewLifecycleOwner, {
            requireView().findViewById<TextView>(R.id.topSnoreNum)
                    .text = AppContextHolder.getAppContext().resources.getQuantityString(R.plurals.snore_list_top_num_desc, it, it)
            requireView().findViewById<RelativeLayout>(R.id.editLayout)
                    .visibility = if (it == 0) View.GONE else View.VISIBLE
            voiceAdapter.refresh()
        })


        model.refreshPosition.observe(viewLifecycleOwner, {
            voiceAdapter.notifyItemChanged(it)
        })

        model.uploadState.observe(viewLifecycleOwner, {
            // LOADING sets the message and shows the dialog, SUCCESS switches it to the success
            // text, and every other status shows the network-failure text.
            when (it.status) {
                Status.SUCCESS -> {
                    mDialog.showSuccess(getString(R.string.snore_upload_succ))
                }
                Status.LOADING -> {
                    mDialog.messageView.text = getString(R.string.snore_uploading)
                    mDialog.show()
                }
                else -> {
                    mDialog.showError(getString(R.string.snore_net_fail), null)
                }
            }
        })

        model.downloadState.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.SUCCESS -> {
                    // After a successful download, the file info the model holds, if any, is
                    // handed to togglePlay before the dialog closes.
                    model.downLoadFileInfo.value?.apply {
                        model.togglePlay(this)
                    }

                    mDialog.dismiss()
                }
                Status.LOADING -> {
                    mDialog.messageView.text = getString(R.string.snore_downloading)
                    mDialog.show()
                }
                else -> {
                    mDialog.showError(getString(R.string.snore_net_fail), null)
                }
            }
        })


        model.clickPlayItem.observe(viewLifecycleOwner, {
            voiceAdapter.updatePlayState(it)
        })


        model.mToast.observe(viewLifecycleOwner, {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })

        model.mDialogShowInfo.observe(viewLifecycleOwner, {
            showActionDialog(it.first, it.second)
        })


        model.mLoading.observe(viewLifecycleOwner, {
            // Here the dialog text comes from the state's own message, and on failure the dialog
            // is shown first so the error is visible even when no LOADING state came before it.
            when (it.status) {
                Status.SUCCESS -> {
                    mDialog.dismiss()
                }
                Status.LOADING -> {
                    mDialog.messageView.text = it.message
                    mDialog.show()
                }
                else -> {
                    mDialog.show()
                    mDialog.showError(it.message, null)
                }
            }
        })


        // Called only after every observer above has been registered.
        model.setSelectedDate(dayTime)
    }

    /**
     * Any action other than "upload" or "delete" does nothing.
     */
    private fun showActionDialog(action: String, item: VoiceInfo) {
        when (action) {
            "upload" -> {
                SnoreNormalDialog().apply {
                    setOkText(this@SnoreListFragment.resources.getString(R.string.snore_upload_text))
                    setCancelText(this@SnoreListFragment.resources.getString(R.string.snore_cancel))
                    setTitleText(this@SnoreListFragment.resources.getString(R.string.snore_upload_tip_tile))
                    setDescText(this@SnoreListFragment.resources.getString(R.string.snore_upload_tip_desc))
                    setTitleMode(SnoreNormalDialog.TitleMode.TITLE)
                    setButtonMode(SnoreNormalDialog.ButtonMode.TWO)

                    setOkListener {
                        // OK only writes the item into uploadSnoreInfo; this fragment does not
                        // start the upload itself.
                        model.uploadSnoreInfo.value = item
                    }
                    this.setCancelListener(null)

                    setOkTextColor(null)
                    setCancelTextColor(R.color.snore_gray_666)
                }.showDialog(childFragmentManager)
            }
            "delete" -> {
                SnoreNormalDialog().apply {
                    setOkText(this@SnoreListFragment.resources.getString(R.string.snore_delete))
                    setCancelText(this@SnoreListFragment.resources.getString(R.string.snore_cancel))
                    setTitleText(this@SnoreListFragment.resources.getString(R.string.snore_delete_tip_title))
                    setDescText(this@SnoreListFragment.resources.getString(R.string.snore_delete_tip_desc))
                    setTitleMode(SnoreNormalDialog.TitleMode.TITLE)
                    setButtonMode(SnoreNormalDialog.ButtonMode.TWO)

                    setOkListener {
                        // removeVoice is given the fragment's context, which requireContext
                        // demands is still attached when OK is tapped.
                        model.removeVoice(this@SnoreListFragment.requireContext(), item)
                    }
                    this.setCancelListener(null)
                    setOkTextColor(R.color.snore_red)
                    setCancelTextColor(R.color.snore_gray_666)
                }.showDialog(childFragmentManager)
            }
            else -> {

            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Built on first use, with the context available then; because the upload, download and
     * loading observers share it, a later state replaces an earlier one's message.
     */
    private val mDialog by lazy { LoadingDialog(requireContext()) }
}
