package com.normezo.snore.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.normezo.kwatchmanager.component.R
import com.normezo.snore.ui.viewmodel.SnoreListViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.VoiceInfo
import unnamed.VoiceType
import unnamed.WrapVoiceInfo
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The night's clips, one row each: a tap plays or stops the clip; in edit mode (the list model's
 * stateFlag) the row offers upload for a local clip and delete for every clip. The rows reach the
 * model of the SnoreListFragment that holds the list.
 */
class VoiceAdapter : PagedListAdapter<VoiceInfo, VoiceAdapter.VoiceHolder>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<VoiceInfo>() {
            override fun areItemsTheSame(oldItem: VoiceInfo, newItem: VoiceInfo) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: VoiceInfo, newItem: VoiceInfo) =
                oldItem.filePath == newItem.filePath && oldItem.uploaded == newItem.uploaded &&
                    oldItem.needsNetwork == newItem.needsNetwork && oldItem.isPlaying == newItem.isPlaying
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoiceHolder {
        return VoiceHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_snore_voice, parent, false),
            parent.findFragment<Fragment>().getViewModel())
    }

    override fun onBindViewHolder(holder: VoiceHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /** Redraws every row, e.g. after the night's count changed. */
    fun refresh() = notifyDataSetChanged()

    /** Redraws every row after edit mode was switched. */
    fun notifyEditMode() = notifyDataSetChanged()

    /** Marks the clip that now plays (none for null) and redraws the rows. */
    fun updatePlayState(playing: WrapVoiceInfo?) {
        currentList?.forEach { it?.isPlaying = false }
        playing?.voiceInfo?.isPlaying = true
        notifyDataSetChanged()
    }

    class VoiceHolder(view: View, private val model: SnoreListViewModel) : RecyclerView.ViewHolder(view) {
        private val play: ImageView = view.findViewById(R.id.voicePlay)!!
        private val title: TextView = view.findViewById(R.id.voiceTitle)!!
        private val time: TextView = view.findViewById(R.id.voiceTime)!!
        private val upload: TextView = view.findViewById(R.id.voiceUpload)!!
        private val delete: TextView = view.findViewById(R.id.voiceDelete)!!

        fun bind(item: VoiceInfo?, position: Int) {
            if (item == null) return
            val context = itemView.context
            title.setText(if (item.type == VoiceType.DREAM_TALK) R.string.snore_dream_talk else R.string.snore_snore)
            val seconds = item.duration / 1000
            time.text = context.getString(R.string.snore_voice_time,
                SimpleDateFormat("HH:mm", Locale.getDefault()).format(item.startTime), seconds)
            play.isSelected = item.isPlaying
            val editing = model.stateFlag.value == true
            upload.visibility = if (editing && !item.uploaded && !item.needsNetwork) View.VISIBLE else View.GONE
            delete.visibility = if (editing) View.VISIBLE else View.GONE
            itemView.setOnClickListener { if (!editing) model.togglePlay(WrapVoiceInfo(item, position)) }
            upload.setOnClickListener { model.mDialogShowInfo.value = Pair("upload", item) }
            delete.setOnClickListener { model.mDialogShowInfo.value = Pair("delete", item) }
        }
    }
}
