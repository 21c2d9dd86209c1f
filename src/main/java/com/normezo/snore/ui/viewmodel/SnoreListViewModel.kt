/*
 * Backs the snore clip list by exposing the repository's LiveData and putting playback, download,
 * upload, delete and per-night queries on top of it. togglePlay stops whatever
 * PlaybackManager.player is playing, then stops the tapped clip, downloads it if its network file
 * is absent, or plays it. Repository calls run on Dispatchers.IO inside viewModelScope. The
 * observers registered in init send values posted to uploadSnoreInfo and downLoadFileInfo to the
 * repository, so callers only set those fields.
 */
package com.normezo.snore.ui.viewmodel

import android.content.Context
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.normezo.android.vo.Resource
import com.normezo.kwatchmanager.component.R
import java.io.File
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.Pair
import unnamed.PlaybackCompletionListener
import unnamed.PlaybackManager
import unnamed.SnoreRepository
import unnamed.AppContextHolder
import unnamed.VoiceInfo
import unnamed.WrapVoiceInfo
import unnamed.logDebug

class SnoreListViewModel : ViewModel() {
    val logTag = this.javaClass.simpleName
    private val repository:SnoreRepository = SnoreRepository()
    /**
     * Receives the list position of a clip whose playback listener fired, so the list can redraw
     * that row.
     */
    val refreshPosition: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }
    val clickPlayItem: MediatorLiveData<WrapVoiceInfo> by lazy { MediatorLiveData<WrapVoiceInfo>() }
    val mDialogShowInfo: MutableLiveData<Pair<String, VoiceInfo>> by lazy { MutableLiveData<Pair<String, VoiceInfo>>() }
    val downLoadFileInfo: MutableLiveData<WrapVoiceInfo> by lazy { MutableLiveData<WrapVoiceInfo>() }
    val mToast: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val mLoading: MutableLiveData<Resource<String>>  by lazy { MutableLiveData<Resource<String>>() }
    val uploadSnoreInfo: MutableLiveData<VoiceInfo> by lazy { MutableLiveData<VoiceInfo>() }

    /** How many clips the night last loaded (loadSnoreForDate) holds. */
    val snoreCount: LiveData<Int> get() = repository.count

    private val selectedDate:MediatorLiveData<Date>
    fun setSelectedDate(sd:Date?) {
        selectedDate.value=sd
    }

    val snoreListPages: LiveData<PagedList<VoiceInfo>>


    /**
     * Returns without playing when the path is null or empty or is not an existing regular file.
     * MediaPlayer.create can return null, and then nothing is attached or started. The new player
     * replaces PlaybackManager.player, and stopping any earlier one is left to togglePlay.
     */
    fun playSnoreVoice(p: WrapVoiceInfo?) {
        lateinit var listener:(PlaybackManager.Listener  )
        run {
            val context: Context = AppContextHolder.getAppContext()
            // Clears isPlaying on the item it is handed and posts that item's position, which may
            // be null, to refreshPosition.
            listener = object : PlaybackManager.Listener {
                override fun onPlaybackChanged(currentPlaying: WrapVoiceInfo?) {
                    currentPlaying?.voiceInfo?.isPlaying = false
                    refreshPosition.value = currentPlaying?.position
                }
            }
            val path = p?.voiceInfo?.filePath
            val f = File(path ?: "")
            if (path.isNullOrEmpty()||!f.isFile || !f.exists()) {
                return
            }
            val fileUri = Uri.fromFile(f)
            PlaybackManager.player = MediaPlayer.create(context, fileUri)
            if (PlaybackManager.player != null) {
                PlaybackManager.player!!.setOnCompletionListener(PlaybackCompletionListener(listener,p))
                PlaybackManager.player!!.start()
            }
        }
    }

    /**
     * True only for clips that need the network and have no local file. Clips with needsNetwork
     * false never count as missing, even without a file.
     */
    fun isFileMissing(wrapVoiceInfo: WrapVoiceInfo):Boolean{
        return  wrapVoiceInfo.voiceInfo!=null && wrapVoiceInfo.voiceInfo!!.needsNetwork && !(File(wrapVoiceInfo.voiceInfo!!.filePath).exists())
    }

    fun togglePlay(info: WrapVoiceInfo){
        try {
                // The player is stopped and released only while it is playing. Any exception is
                // swallowed so that a failing player does not block the toggle.
                if(PlaybackManager.player != null && PlaybackManager.player!!.isPlaying){
                    PlaybackManager.player!!.stop()
                    PlaybackManager.player!!.release()
                }
             } catch (e: Exception) { }

        // The player was already stopped above, so a tap on the playing clip only sets
        // clickPlayItem to null.
        if (info.voiceInfo?.isPlaying == true) {
            clickPlayItem.value = null
            return
        } else if(isFileMissing(info)){
            // The init observer sees this value and starts repository.download. The clip is not
            // played.
            downLoadFileInfo.value=info
            clickPlayItem.value = null
            return
        } else {
            if (info.voiceInfo?.isPlaying != true) {
                playSnoreVoice(info)
            }
            // This is set even when playSnoreVoice returned early because the path was bad.
            clickPlayItem.value =  info
            return
        }
    }

    val stateFlag:MutableLiveData<Boolean>
     /**
      * The connectivity check runs only for clips that need the network. Local clips, and a null
      * voiceInfo, are passed to deleteVoice directly. When offline, an error Resource holding the
      * snore_net_fail text goes to mLoading and nothing is deleted.
      */
     fun removeVoice(context: Context, voiceInfo: VoiceInfo?){
        logDebug(logTag) { "removeVoice $voiceInfo" }
        var networkOk=true
        voiceInfo?.let {
           if(it.needsNetwork){
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val netInfo = cm?.getActiveNetworkInfo();
                networkOk= netInfo != null && netInfo.isConnected;
            }
        }
        if(networkOk){
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    repository.deleteVoice(voiceInfo)
                }
            }
        }else {
            mLoading.value = Resource.error(context.getResources().getString(R.string.snore_net_fail))
        }
    }

    fun loadSnoreForDate(date: Date?){
       // A null date gives a null range and no query. Both bounds are converted from milliseconds
       // to seconds before the query.
       computeDayRange(date)?.let {
           viewModelScope.launch {
                 withContext(Dispatchers.IO) {
                     repository.querySnoreRange(it.first.time/1000,it.second.time/1000)
                 }
           }
       }
    }


    // From 18:00 of the previous day up to 18:00 of the given day, or up to 23:59:59 when the day is today
    fun computeDayRange(date: Date?): Pair<Date, Date>?{
       return if(date==null) null else {
           val currentCal=Calendar.getInstance()
           currentCal.setTime(date)
           val today0 = Calendar.getInstance()
           today0.setTimeInMillis(date.time)
           var c = Calendar.getInstance()
           c.set(Calendar.HOUR_OF_DAY, 0)
           c.set(Calendar.MINUTE, 0)
           c.set(Calendar.SECOND, 0)
           c.set(Calendar.MILLISECOND, 0)
           // Compares the given date with the current day's 00:00:00.000 and, below, its
           // 23:59:59.999. Both bounds come from the current clock, so isToday is true only for
           // instants inside the current calendar day.
           var isToday: Boolean = (today0.timeInMillis >= c.timeInMillis)
           c.set(Calendar.HOUR_OF_DAY, 23)
           c.set(Calendar.MINUTE, 59);
           c.set(Calendar.SECOND, 59);
           c.set(Calendar.MILLISECOND, 999);
           isToday = isToday && (today0.timeInMillis <=c.timeInMillis)
           if(isToday){
               // The millisecond field is not reset here, so the end keeps the date's own
               // milliseconds. For example, a date with 345 ms gives an end of 23:59:59.345.
               currentCal.set(Calendar.HOUR_OF_DAY, 23)
               currentCal.set(Calendar.MINUTE, 59)
               currentCal.set(Calendar.SECOND, 59)

           }else{
               currentCal.set(Calendar.HOUR_OF_DAY, 18)
               currentCal.set(Calendar.MINUTE, 0)
               currentCal.set(Calendar.SECOND, 0)
               currentCal.set(Calendar.MILLISECOND, 0)
           }
           val endTime = currentCal.getTime()
           // The start is always derived from the end moved back one date. For day D this gives
           // D-1 18:00:00.000, whether the end is D 18:00:00.000 or, when D is the current day, D
           // 23:59:59.
           currentCal.add(Calendar.DATE, -1)
           currentCal.set(Calendar.HOUR_OF_DAY, 18)
           currentCal.set(Calendar.MINUTE, 0)
           currentCal.set(Calendar.SECOND, 0)
           currentCal.set(Calendar.MILLISECOND, 0)
           val startTime = currentCal.getTime()
           Pair(startTime,endTime)
       }
    }

    /**
     * The same LiveData object as snoreCount.
     */
    val positionData: LiveData<Int>
    val downloadState: LiveData<Resource<String>>
    val uploadState: LiveData<Resource<String>>

    /**
     * The list, its count and the three state fields are the repository's own LiveData objects.
     */
    init {
        selectedDate=MediatorLiveData<Date>()
        snoreListPages=repository.snoreList
        positionData=repository.count
        stateFlag = repository.stateFlag
        downloadState =repository.downloadState
        uploadState =repository.uploadState
        // The clip confirmed for upload, and the uploaded clip whose file is missing, go to the repository.
        uploadSnoreInfo.observeForever { viewModelScope.launch(Dispatchers.IO) { repository.upload(it) } }
        // A wrapper with a null voiceInfo starts no download.
        downLoadFileInfo.observeForever { w -> w.voiceInfo?.let { viewModelScope.launch(Dispatchers.IO) { repository.download(it) } } }
    }
}
